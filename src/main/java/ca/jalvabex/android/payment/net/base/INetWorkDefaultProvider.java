/*
 * Returns service objects for an interface class, exposes the host's network info and lists
 * OkHttpClient interceptors.
 */
package ca.jalvabex.android.payment.net.base;

import java.util.List;

import okhttp3.Interceptor;

/**
 * 网络模块：创建接口；子类提供拦截器
 */
public interface INetWorkDefaultProvider {

    <T> T getService(Class<T> service);

    INetWorkRequiredInfo getINetWorkRequiredInfo();

    /**
     * 加到OkHttpClient上的拦截器，可为null
     */
    List<Interceptor> getInterceptorList();
}
