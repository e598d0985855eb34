/*
 * A parameter failure tied to a protocol. It only forwards to HybridException, whose fail result
 * has status -1.
 */
package ca.jalvabex.android.hybrid.core.exception;

/**
 * 插件参数错误
 */
public class HBParamsErrorException extends HybridException {

    public HBParamsErrorException(String protocol, String message) {
        super(protocol, message);
    }

    public static HBParamsErrorException of(String protocol, String message) {
        return new HBParamsErrorException(protocol, message);
    }
}
