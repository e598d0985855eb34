/*
 * Declares the settings a caller applies inside the block given to RetrofitNetApi.initLibrary: the
 * base URL, listeners, debug and suppress flags, and builder hooks. Every method returns NetConfig
 * so calls can be chained. Regular and upload traffic get separate OkHttp and Retrofit builder
 * hooks.
 */
package ca.jalvabex.lib_net.v3.configuration

import ca.jalvabex.lib_net.v3.extension.events.DomainUrlInvokeListener
import ca.jalvabex.lib_net.v3.extension.events.HttpRequestConfigInvokeListener
import ca.jalvabex.lib_net.v3.extension.events.LibNetEventListener

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * 描述：配置不同的dsl，每个方法返回 NetConfig 以便链式调用
 */
interface NetConfigDsl {

    /**
     * RetrofitNetApi treats this URL as the default domain returned by getDefaultUrlDomain.
     */
    fun configBaseUrl(baseUrl: String): NetConfig


    fun configEventListener(listener: LibNetEventListener): NetConfig

    fun configHttpRequestConfigInvokeListener(listener: HttpRequestConfigInvokeListener): NetConfig

    fun configDomainUrlInvokeListener(listener: DomainUrlInvokeListener): NetConfig

    /**
     * The regular and upload clients are configured through separate builder blocks. Each block
     * receives the builder as its argument.
     */
    fun configOkHttpClient(block: (OkHttpClient.Builder) -> Unit): NetConfig

    fun configUploadOkHttpClient(block: (OkHttpClient.Builder) -> Unit): NetConfig

    fun configRetrofit(block: (Retrofit.Builder) -> Unit): NetConfig

    fun configUploadRetrofit(block: (Retrofit.Builder) -> Unit): NetConfig

    fun isDebug(debug: Boolean): NetConfig

    fun isEnableSuppress(enable: Boolean): NetConfig
}
