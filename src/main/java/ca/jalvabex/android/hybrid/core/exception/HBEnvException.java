/*
 * Raised when the page environment is unusable. AsyncProcessor uses it for missing plugins,
 * finishing pages and runtime failures.
 */
package ca.jalvabex.android.hybrid.core.exception;

/**
 * 插件运行环境不可用（页面、组件、依赖缺失）
 */
public class HBEnvException extends HybridException {

    public HBEnvException(String protocol, String message) {
        super(protocol, message);
    }

    public static HBEnvException of(String protocol, String message) {
        return new HBEnvException(protocol, message);
    }
}
