/*
 * Reports HTTP exchanges from this OkHttp interceptor. It attaches the request to the call's
 * request context when one exists and proceeds down the chain. It then peeks a copy of the
 * response body and passes the request, response, body text and declared length to
 * HRSentryMonitorV2. Errors while peeking or reporting are recorded and swallowed, so they never
 * replace the response from proceed.
 */
package ca.jalvabex.common.monitor

import ca.jalvabex.android.logger.FtLogger
import ca.jalvabex.android.metrics.SentryMetricsV2
import okhttp3.Interceptor
import okhttp3.Response

class HttpRequestSentryInterceptor2 private constructor() : Interceptor {

    companion object {
        fun get(): Interceptor {
            return HttpRequestSentryInterceptor2()
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val context = chain.call().requestContext()
        context?.attachRequest(request)

        // Network failures from proceed happen outside the try, so they reach the caller without
        // being reported.
        val response = chain.proceed(request)
        try {
            val model = readResponseSafely(response) ?: return response
            HRSentryMonitorV2.reportHttpRequest(
                request,
                response,
                model.body,
                model.length
            )
        } catch (e: Exception) {
            FtLogger.e("HRSentryMonitorV2", "拦截器方法异常", e)
        }
        return response
    }

    private fun readResponseSafely(response: Response): ResSafeModel? {
        if (response.body == null) {
            return null
        }
        try {

            // peekBody copies the body without consuming it, so whoever reads the response next
            // still gets the whole stream.
            val body = response.peekBody(Long.MAX_VALUE).string()
            // contentLength is -1 when the length is unknown, and that value is reported as is.
            val bodyLen = response.body!!.contentLength()
            return ResSafeModel(
                body = body,
                length = bodyLen,
            )
        } catch (e: Exception) {
            SentryMetricsV2.captureThrowable(
                "httpSentryResport",
                "readResponseSafely",
                e
            )
        }
        return null
    }
}
