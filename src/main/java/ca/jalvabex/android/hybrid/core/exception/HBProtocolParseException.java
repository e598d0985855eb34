/*
 * A parse failure whose message repeats the protocol text that failed, so that text appears in
 * both getMessage and the fail result.
 */
package ca.jalvabex.android.hybrid.core.exception;

/**
 * 消息协议解析失败
 */
public class HBProtocolParseException extends HybridException {

    public HBProtocolParseException(String protocol, String message) {
        super(protocol, message);
    }

    public static HBProtocolParseException of(String protocol) {
        return new HBProtocolParseException(protocol, "消息协议解析失败: " + protocol);
    }
}
