package ca.jalvabex.android.hybrid.core.plugins;

import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback;
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback;
import ca.jalvabex.android.hybrid.core.entity.HBMsgEntity;

import java.util.Map;

/**
 * 异步插件：结果经 callback 回传，回传时以 handleCallback（消息的协议）标识
 */
public abstract class HBAsyncPluginImpl extends AbstractHBPlugin {

    @Override
    public final void execute(HBMsgEntity msgEntity, OnHybridInvokeCallback callback, OnHybridInvokeErrorCallback error) {
        executeInner(msgEntity.getProtocol(), msgEntity.getMethod(), msgEntity.getParams(),
                msgEntity.getExtras(), msgEntity.getProtocol(), callback, error);
    }

    /**
     * @param protocol       消息协议
     * @param method         调用的方法名
     * @param params         参数
     * @param extras         附加的二进制数据
     * @param handleCallback 回传结果时使用的标识
     * @param callback       结果回调
     * @param error          错误回调
     */
    public abstract void executeInner(String protocol, String method, Map<String, Object> params, byte[] extras,
                                      String handleCallback, OnHybridInvokeCallback callback,
                                      OnHybridInvokeErrorCallback error);
}
