package ca.jalvabex.android.hybrid.core;

import ca.jalvabex.android.hybrid.core.entity.HBResultEntity;

/**
 * 插件执行结果的回调，把结果回传给 Hybrid 端
 */
public interface OnHybridInvokeCallback {

    /**
     * @param protocol 消息的协议（回调标识），结果按它回传
     * @param result   执行结果
     */
    void callback(String protocol, HBResultEntity result);
}
