package com.ca.jalvabex.domain.logic.request

import ca.jalvabex.lib_net.FTRetrofitClientV3
import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 动态化请求域名拦截器
 * Sends each request to the server currently set as the network library's default domain
 * (FTRetrofitClientV3.addDefaultUrlDomain), so the host can change while the app runs without
 * rebuilding the clients. Only scheme, host and port are replaced; path and query stay. With no
 * default domain set, requests go where they were built for.
 */
class NetHostUrlInterceptor private constructor() : Interceptor {

    companion object {
        private val INSTANCE = NetHostUrlInterceptor()

        @JvmStatic
        fun get(): NetHostUrlInterceptor = INSTANCE
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val domain = FTRetrofitClientV3.getDefaultUrlDomain()?.toHttpUrlOrNull()
            ?: return chain.proceed(request)
        val url = request.url
        if (url.scheme == domain.scheme && url.host == domain.host && url.port == domain.port) {
            return chain.proceed(request)
        }
        val newUrl = url.newBuilder()
            .scheme(domain.scheme)
            .host(domain.host)
            .port(domain.port)
            .build()
        return chain.proceed(request.newBuilder().url(newUrl).build())
    }
}
