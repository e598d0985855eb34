/*
 * Mutable carrier for one message: protocol, method, params and binary extras. Each field stays
 * null until it is set.
 */
package ca.jalvabex.android.hybrid.core.entity;

import java.util.Map;

/**
 * 一条 Hybrid 消息：调用的方法、参数、附加的二进制数据，以及原始协议（结果按它回传）
 */
public class HBMsgEntity {

    private String protocol;
    private String method;
    private Map<String, Object> params;
    private byte[] extras;

    public HBMsgEntity() {
    }

    /**
     * Protocol and extras stay null until their setters run. AsyncProcessor and HBAsyncPluginImpl
     * read the protocol to route errors and results.
     */
    public HBMsgEntity(String method, Map<String, Object> params) {
        this.method = method;
        this.params = params;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    /**
     * Returns the stored array itself.
     */
    public byte[] getExtras() {
        return extras;
    }

    public void setExtras(byte[] extras) {
        this.extras = extras;
    }

    @Override
    public String toString() {
        // The extras bytes are left out of the text.
        return "HBMsgEntity{method='" + method + "', params=" + params + ", protocol='" + protocol + "'}";
    }
}
