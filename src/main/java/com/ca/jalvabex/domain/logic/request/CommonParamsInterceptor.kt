/*
 * Adds shared request metadata to every outgoing request: the common-params JSON goes into both a
 * "meta" query parameter and a "meta" header, an optional kpv pair is appended to the query, and
 * the "t" timestamp parameter is always reset.
 */
package com.ca.jalvabex.domain.logic.request

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class CommonParamsInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(buildNewRequest(request))
    }

    private fun buildNewRequest(request: Request): Request {
        // 创建一个HttpUrl.Builder对象用于拼接请求url组成部分
        val urlBuilder = request.url.newBuilder()
        val metaJsonStr = RequestUtils.getCommonParamsJsonString()
        if (metaJsonStr.isNotNullOrEmptyOrBlank()) {
            // The JSON string is passed as a query value, so the URL builder encodes it rather
            // than inserting it raw.
            urlBuilder.addQueryParameter("meta", metaJsonStr)
        }
        // 配置kpv
        val kPvK = RequestUtils.getKpvK()
        val kpvV = RequestUtils.getKpvV()
        if (kPvK.isNotNullOrEmptyOrBlank() && kpvV.isNotNullOrEmptyOrBlank()) {
            // Both key and value must pass the check; addQueryParameter appends, so an existing
            // parameter with the same key is kept alongside.
            urlBuilder.addQueryParameter(kPvK!!, kpvV)
        }
        // setQueryParameter replaces any "t" already on the URL, so exactly one value is sent: the
        // current epoch millis.
        urlBuilder.setQueryParameter("t", System.currentTimeMillis().toString())
        val url = urlBuilder.build()
        // 创建一个Request.Builder对象用于请求
        val requestBuilder = request.newBuilder()
        // 添加请求头
        if (metaJsonStr.isNotNullOrEmptyOrBlank()) {
            // addHeader appends, so a "meta" header already on the request stays as a second
            // value.
            requestBuilder.addHeader("meta", metaJsonStr!!)
        }
        return requestBuilder
            .url(url)
            .build()
    }
}
