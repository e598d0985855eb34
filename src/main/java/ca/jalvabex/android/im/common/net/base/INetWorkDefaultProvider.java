/*
 * Contract of a network module: it builds service interfaces, switches the base URL, and exposes
 * the required settings, interceptors and error mapping.
 */
package ca.jalvabex.android.im.common.net.base;

import java.util.List;

import io.reactivex.functions.Function;
import okhttp3.Interceptor;

/**
 * 网络模块：创建接口、切换域名；子类提供拦截器和错误转换
 */
public interface INetWorkDefaultProvider {

    <T> T getService(Class<T> service);

    void changeBaseUrl(String baseUrl);

    /**
     * Source of the base URL, debug flag and per-host request limit.
     */
    INetWorkRequiredInfo getINetWorkRequiredInfo();

    /**
     * 加到OkHttpClient上的拦截器，可为null
     */
    List<Interceptor> getInterceptorList();

    /**
     * 请求出错时把异常转换为模块的异常，可为null（不转换）
     */
    Function<Throwable, Throwable> getAppErrorHandler();
}
