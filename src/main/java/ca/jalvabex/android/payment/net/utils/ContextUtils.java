package ca.jalvabex.android.payment.net.utils;

import android.content.Context;

import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK;

/**
 * The application context of the payment SDK, as the host handed it to FTPaymentSDK.init.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    /**
     * Null while the payment SDK has not been initialised.
     */
    public static Context getContext() {
        try {
            return FTPaymentSDK.INSTANCE.getApplication();
        } catch (RuntimeException notInitialised) {
            // FTPaymentSDK keeps the application in a lateinit field until init runs.
            return null;
        }
    }

    /**
     * Like {@link #getContext()}, for callers that run only after the SDK was initialised; throws
     * IllegalStateException before that.
     */
    public static Context getAppContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("FTPaymentSDK.init has not run");
        }
        return context;
    }
}
