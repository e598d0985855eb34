package ca.jalvabex.lib_net.v3.extension.events

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * 网络库按配置创建好 OkHttpClient 和 Retrofit 后的回调
 */
interface HttpRequestConfigInvokeListener {

    /**
     * @param okHttpClient 普通请求的 OkHttpClient
     * @param retrofit     普通请求的 Retrofit
     */
    fun onHttpRequestConfigInvoke(okHttpClient: OkHttpClient, retrofit: Retrofit)
}
