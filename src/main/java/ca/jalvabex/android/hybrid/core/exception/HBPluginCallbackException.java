/*
 * Wraps a failure that occurs while returning a result. The cause stays chained, and its message
 * is appended to the text. With a null cause, only the "plugin callback failed: " prefix remains.
 */
package ca.jalvabex.android.hybrid.core.exception;

/**
 * 把结果回传给 Hybrid 端时出错
 */
public class HBPluginCallbackException extends HybridException {

    public HBPluginCallbackException(String protocol, String message, Throwable cause) {
        super(protocol, message, cause);
    }

    public static HBPluginCallbackException of(String protocol, Throwable cause) {
        return new HBPluginCallbackException(protocol,
                "plugin callback failed: " + (cause == null ? "" : cause.getMessage()), cause);
    }
}
