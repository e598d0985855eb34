/*
 * OkHttp interceptor that reads the Domain annotation on the Retrofit method behind a request and
 * can move the request to another base URL, keeping its path and query. It reports the start and
 * end of this step to FTRetrofitClientV3's domainUrlInvokeListener when one is set. Both reports
 * happen before chain.proceed, so they bracket only the URL decision, not the network exchange.
 */
package ca.jalvabex.lib_net.v3.extension.interceptors

import ca.jalvabex.android.net.extension.annotations.Domain
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.v3.extension.events.DomainUrlInvokeListener
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation

/**
 * @description Deprecated(message = "unused")
 */
@Deprecated(message = "unused")
class DomainUrlInvokeInterceptor private constructor() : Interceptor {
    companion object {
        private const val API_VERSION = "wechat_v2"

        fun create() = DomainUrlInvokeInterceptor()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val call = chain.call()
        val srcRequest = chain.request()
        //通知请求开始
        startDomainUrlInvoke(call)
        // Invocation is the tag Retrofit attaches to the requests it builds; a request without
        // that tag yields no annotation and proceeds unchanged.
        val invokeUrl = getInvokeUrl(getDomainAnnotationFromInvocation(srcRequest.tag(Invocation::class.java)))
        val request = if (!invokeUrl.isNullOrEmpty()) {
            rebuildRequest(srcRequest, invokeUrl)
        } else {
            srcRequest
        }
        //通知请求结束
        finishDomainUrlInvoke(call)
        return chain.proceed(request)
    }

    private fun startDomainUrlInvoke(call: Call) {
        FTRetrofitClientV3.domainUrlInvokeListener?.onDomainInvokeStart(call)
    }

    private fun finishDomainUrlInvoke(call: Call) {
        FTRetrofitClientV3.domainUrlInvokeListener?.onDomainInvokeEnd(call)
    }

    private fun getDomainAnnotationFromInvocation(invocation: Invocation?): Domain? {
        return if (invocation != null) {
            invocation.method().getAnnotation(Domain::class.java)
        } else {
            null
        }
    }

    private fun getInvokeUrl(annotation: Domain?): String? {
        return if (annotation != null && !annotation.domainKey.isNullOrBlank()) {
            ""
        } else {
            null
        }
    }

    /**
     * Builds the new URL from url's scheme, host and path, then appends the source path segments
     * and query names. Example: a source path /wechat_v2/user/info?id=1 and a url whose path is
     * /api/wechat_v2 find wechat_v2 at index 0. That segment is dropped because url also contains
     * it, giving /api/wechat_v2/user/info?id=1 on url's host. If url cannot be parsed, the source
     * request is returned as is.
     */
    private fun rebuildRequest(srcRequest: Request, url: String): Request {
        val dest = url.toHttpUrlOrNull()
        if (dest != null) {
            val srcRequestUrlBuilder = srcRequest.url.newBuilder()
            val index = srcRequest.url.encodedPathSegments.indexOf(API_VERSION)
            if (index >= 0) {
                if (url.contains(API_VERSION)) {
                    srcRequestUrlBuilder.removePathSegment(index)
                }
            }
            val processedSrcRequestUrl = srcRequestUrlBuilder.build()
            val newUrlBuilder = dest.newBuilder()
            processedSrcRequestUrl.encodedPathSegments.forEach {
                newUrlBuilder.addEncodedPathSegment(it)
            }
            processedSrcRequestUrl.queryParameterNames.forEach {
                newUrlBuilder.addEncodedQueryParameter(it, processedSrcRequestUrl.queryParameter(it))
            }
            return srcRequest.newBuilder().url(newUrlBuilder.build()).build()
        }
        return srcRequest
    }
}
