/*
 * Raised when no parser is set. of() appends the protocol to the message, so the fail result names
 * the protocol that had no parser.
 */
package ca.jalvabex.android.hybrid.core.exception;

/**
 * 没有设置消息解析器
 */
public class HBProtocolParserNoFoundException extends HybridException {

    public HBProtocolParserNoFoundException(String protocol, String message) {
        super(protocol, message);
    }

    public static HBProtocolParserNoFoundException of(String protocol) {
        return new HBProtocolParserNoFoundException(protocol, "没有设置消息解析器: " + protocol);
    }
}
