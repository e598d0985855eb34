package ca.jalvabex.android.payment.util.Logger;

import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK;

/**
 * Hands out the payment SDK's {@link ILogger}: it writes through FTPaymentSDK's logger, so the
 * host's logger (or logcat in debug builds) gets the message. Taking the logger is safe before
 * FTPaymentSDK.init; only logging needs the SDK initialised.
 */
public final class LoggerUtil {

    private static final String TAG = "FTPaymentSDK";

    private static final LoggerUtil INSTANCE = new LoggerUtil();

    private final ILogger logger = message -> FTPaymentSDK.INSTANCE.getLogger().d(TAG, message == null ? "" : message);

    private LoggerUtil() {
    }

    public static LoggerUtil instance() {
        return INSTANCE;
    }

    public ILogger getLogger() {
        return logger;
    }
}
