package ca.jalvabex.android.hybrid.core.container;

/**
 * Hybrid 引擎容器（WebView、Flutter 等），负责把结果发回 Hybrid 端
 *
 * @param <T> 容器类型
 */
public interface HBEngineContainer<T> {

    T getEngine();

    /**
     * @param protocol 消息协议，标识回传的目标
     * @param result   解析器转换后的结果
     */
    void sendMessageToHybrid(String protocol, String result);

    void destroy();
}
