/*
 * Settings the network module reads from its user: base URL, debug flag and per-host request
 * limit.
 */
package ca.jalvabex.android.im.common.net.base;

/**
 * 网络模块需要使用方提供的信息
 */
public interface INetWorkRequiredInfo {

    /**
     * 模块接口的域名
     */
    String getModuleBaseUrl();

    boolean isDebug();

    /**
     * 同一域名最多同时进行的请求数
     */
    int getMaxRequestPerHost();
}
