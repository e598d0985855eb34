package com.ca.jalvabex.domain.logic.request

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the common request headers (token, signature, app and location information) to every
 * request. A header the request already carries is replaced.
 */
class HeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        RequestUtils.assembleRequestHeaders().forEach { (key, value) ->
            // OkHttp takes no null header values; such a header is left out.
            if (value != null) {
                builder.header(key, value)
            }
        }
        return chain.proceed(builder.build())
    }
}
