/*
 * A checked exception carrying the protocol of the failing message and an HBResultEntity ready to
 * return to the Hybrid side.
 */
package ca.jalvabex.android.hybrid.core.exception;

import ca.jalvabex.android.hybrid.core.entity.HBResultEntity;

/**
 * Hybrid 框架异常：出错消息的协议与回传给 Hybrid 端的失败结果
 */
public class HybridException extends Exception {

    private final String protocol;
    private final HBResultEntity result;

    public HybridException(String protocol, String message) {
        this(protocol, message, null);
    }

    public HybridException(String protocol, String message, Throwable cause) {
        super(message, cause);
        this.protocol = protocol;
        // Message-based constructors build a STATUS_FAIL result from the message. For example,
        // "params is empty" gives status -1 with that text.
        this.result = HBResultEntity.fail(message);
    }

    /**
     * Uses the given result as it is. A null result leaves both getMessage and getResult null.
     */
    public HybridException(String protocol, HBResultEntity result) {
        super(result == null ? null : result.getMessage());
        this.protocol = protocol;
        this.result = result;
    }

    public String getProtocol() {
        return protocol;
    }

    public HBResultEntity getResult() {
        return result;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{protocol='" + protocol + "', message='" + getMessage() + "'}";
    }
}
