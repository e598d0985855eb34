package ca.jalvabex.android.payment.util.Logger;

/**
 * Debug logger of the payment SDK's Java classes, handed out by {@link LoggerUtil}.
 */
public interface ILogger {

    void debug(String message);
}
