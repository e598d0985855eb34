package com.ca.jalvabex.domain.logic.request

import ca.jalvabex.android.metrics.SentryMetricsV2
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Reports failed requests to Sentry: a network failure (rethrown unchanged) and an HTTP error
 * status. Query strings are left out of the report.
 */
class SentryHttpInterceptor : Interceptor {

    companion object {
        private const val MODULE = "HttpException"
        private const val EVENT_NETWORK = "networkError"
        private const val EVENT_HTTP = "httpError"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val path = "${request.method} ${request.url.host}${request.url.encodedPath}"
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            // A cancelled call is no failure of the server or the network.
            if (!chain.call().isCanceled()) {
                SentryMetricsV2.captureEvent {
                    module(MODULE)
                    eventKey(EVENT_NETWORK)
                    fingerprint(listOf(MODULE, EVENT_NETWORK, request.url.encodedPath))
                    throwable(e)
                    message {
                        message(path)
                    }
                }
            }
            throw e
        }
        if (!response.isSuccessful) {
            SentryMetricsV2.captureEvent {
                module(MODULE)
                eventKey(EVENT_HTTP)
                fingerprint(listOf(MODULE, EVENT_HTTP, request.url.encodedPath, response.code.toString()))
                message {
                    message(path)
                    messageExtra(listOf("code = ${response.code}", "message = ${response.message}"))
                }
            }
        }
        return response
    }
}
