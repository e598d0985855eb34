/*
 * A business failure tied to its protocol. The HybridException constructor wraps the message in a
 * fail result with status -1.
 */
package ca.jalvabex.android.hybrid.core.exception;

/**
 * 业务失败，结果回传给 Hybrid 端
 */
public class HBBusinessException extends HybridException {

    public HBBusinessException(String protocol, String message) {
        super(protocol, message);
    }

    public static HBBusinessException of(String protocol, String message) {
        return new HBBusinessException(protocol, message);
    }
}
