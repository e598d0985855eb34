/*
 * Contract for running Hybrid messages. The overloads take a parsed HBMsgEntity, a uri with
 * optional binary extras, or a uri alone, with or without explicit callbacks. It also has hooks
 * for activity results, for returning results by protocol, for step notices and for teardown.
 */
package ca.jalvabex.android.hybrid.core;

import ca.jalvabex.android.hybrid.core.entity.HBMsgEntity;
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity;

/**
 * Hybrid 消息的处理能力，见 {@link HybridPlatformManager}
 */
public interface PluginHandleInterface {

    /**
     * 执行一条已解析的消息，结果经 callback / errorCallback 返回
     */
    void asyncInvokeMessage(HBMsgEntity msgEntity, OnHybridInvokeCallback callback, OnHybridInvokeErrorCallback errorCallback);

    void asyncInvokeMessage(String uriExtra, byte[] extra, OnHybridInvokeCallback callback, OnHybridInvokeErrorCallback errorCallback);

    /**
     * 解析并执行消息，结果回传给 Hybrid 端
     */
    void asyncInvokeMessage(String uriExtra, byte[] extra);

    void asyncInvokeMessage(String uri);

    boolean notifyOnActivityResultListener(HBMsgEntity msgEntity);

    /**
     * 把结果按协议回传给 Hybrid 端
     */
    void handleHybridResult(String protocolUri, HBResultEntity resultPairs);

    void onDestroy();

    void notifyPluginsExecuteStep(String step, String content);
}
