/*
 * Runs one parsed message against this page's plugins. It looks the plugin up by method name,
 * refuses to run while the activity is finishing, and otherwise calls execute with the caller's
 * callbacks. Each failure is wrapped in an HBEnvException built from the message's protocol and
 * passed to HybridCatchExceptionHandler together with the error callback. exec then returns
 * without throwing.
 */
package ca.jalvabex.android.hybrid.core.processor;

import ca.jalvabex.android.hybrid.core.HBPluginManager;
import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler;
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback;
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback;
import ca.jalvabex.android.hybrid.core.entity.HBMsgEntity;
import ca.jalvabex.android.hybrid.core.exception.HBEnvException;
import ca.jalvabex.android.hybrid.core.plugins.AbstractHBPlugin;
import ca.jalvabex.android.hybrid.core.window.ContainerDelegate;
import ca.jalvabex.android.hybrid.core.window.WindowDelegate;

/**
 * 异步插件处理器：按消息的方法名找到插件并执行，找不到插件或执行抛出异常时经错误回调处理
 */
public class AsyncProcessor {

    private final HBPluginManager pluginManager;
    private final WindowDelegate<?> windowDelegate;
    private final ContainerDelegate<?> containerDelegate;

    public AsyncProcessor(HBPluginManager pluginManager, WindowDelegate<?> windowDelegate, ContainerDelegate<?> containerDelegate) {
        this.pluginManager = pluginManager;
        this.windowDelegate = windowDelegate;
        this.containerDelegate = containerDelegate;
        // Sets the manager's container delegate. This reattaches the existing preloaded plugins
        // and is used by plugins created afterwards.
        this.pluginManager.setContainerDelegate(containerDelegate);
    }

    public void exec(HBMsgEntity msgEntity, OnHybridInvokeCallback callback, OnHybridInvokeErrorCallback errorCallback) {
        // A null message is dropped without any callback.
        if (msgEntity == null) {
            return;
        }
        String protocol = msgEntity.getProtocol();
        AbstractHBPlugin plugin = pluginManager.getPlugin(msgEntity.getMethod());
        if (plugin == null) {
            HybridCatchExceptionHandler.handleException(errorCallback, protocol,
                    HBEnvException.of(protocol, "no plugin for method: " + msgEntity.getMethod()));
            return;
        }
        // Checked after the lookup, so on a finishing page the plugin is still created on its
        // first call but is not run.
        if (windowDelegate != null && windowDelegate.getActivity() != null && windowDelegate.getActivity().isFinishing()) {
            HybridCatchExceptionHandler.handleException(errorCallback, protocol,
                    HBEnvException.of(protocol, "page is finishing, method: " + msgEntity.getMethod()));
            return;
        }
        // Only runtime exceptions thrown while execute runs on this thread are caught. The message
        // includes the exception's toString, for example "plugin openBrowser failed:
        // java.lang.IllegalStateException".
        try {
            plugin.execute(msgEntity, callback, errorCallback);
        } catch (RuntimeException e) {
            HybridCatchExceptionHandler.handleException(errorCallback, protocol,
                    HBEnvException.of(protocol, "plugin " + msgEntity.getMethod() + " failed: " + e));
        }
    }
}
