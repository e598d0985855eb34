/*
 * Wraps another Retrofit response converter to monitor JSON parsing. Before converting, it copies
 * the whole body as UTF-8 text without consuming it, then times the delegate's conversion. An
 * Exception thrown by the delegate is reported with the body attached. A conversion that takes
 * over 100 ms is reported as slow. Either report is skipped when the endpoint matches that
 * report's ignore list. The response body is closed after every conversion, whether it succeeds or
 * fails.
 */
package ca.jalvabex.common.monitor

import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.android.metrics.event.MetricsEventDsl
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.POST

class MetricsGsonResponseConvert(
    private val converter: Converter<ResponseBody, *>?,
    private val annotations: Array<Annotation>,
    private val retrofit: Retrofit,
) : Converter<ResponseBody, Any> {

    /**
     * Entries are matched as substrings of the annotation path or base URL, so any URL that
     * contains one suppresses parse-failure reports.
     */
    private val ignoreGsonConvertExceptionUrlList = arrayOf(
        "/api/smart/marketing/app/order/list/closeBanner",
        "/api/search/public/unauth/unlike/shop"
    )
    private val ignoreGsonTimeOutMetricsUrlList = arrayOf(
        "/api/search/config/findImage",
        "/api/risk/unregistered/device/upload"
    )

    override fun convert(value: ResponseBody): Any? {
        val responseContent = getResponseContent(value) ?: ""
        val startTime = System.currentTimeMillis()

        try {
            // A null delegate gives null without parsing. Throwables that are not Exceptions, such
            // as Errors, are rethrown without a failure report.
            return converter?.convert(value)
        } catch (e: Throwable) {
            if (e is Exception) {
                try {
                    reportGsonConvertException(
                        annotations = annotations,
                        retrofit = retrofit,
                        e = e,
                        value = responseContent
                    )
                } catch (e: Throwable) {
                    throw e
                }
            }
            throw e
        } finally {
            // Timing starts after the body copy, so costTime covers only the delegate. Because it
            // runs in finally, failed conversions are timed too.
            val costTime = System.currentTimeMillis() - startTime
            reportGsonTimeOutMetrics(
                annotations = annotations,
                retrofit = retrofit,
                costTime = costTime,
                value = responseContent
            )
            value.close()
        }
    }

    private fun getResponseContent(value: ResponseBody): String? {
        try {
            val source = value.source()
            // Requesting Long.MAX_VALUE buffers the entire body, and reading from a clone of that
            // buffer leaves the bytes in place for the delegate. Any read failure gives null,
            // which convert turns into an empty string, so no attachment is added.
            source.request(Long.MAX_VALUE)
            return source.buffer.clone().readString(Charsets.UTF_8)
        } catch (e: Exception) {
            return null
        }
    }

    private fun getRetrofitUrl(annotations: Array<Annotation>, retrofit: Retrofit): String {
        // Takes the relative path of the first GET or POST annotation. Without one it falls back
        // to the base URL, so methods with other HTTP annotations are tagged only by base URL.
        val annotation = annotations.find { it is GET || it is POST } ?: ""
        return when (annotation) {
            is GET -> annotation.value
            is POST -> annotation.value
            else -> retrofit.baseUrl().toString()
        }
    }

    private fun reportGsonConvertException(
        annotations: Array<Annotation>,
        retrofit: Retrofit,
        e: Exception,
        value: String
    ) {
        val retrofitUrl = getRetrofitUrl(annotations, retrofit)
        ignoreGsonConvertExceptionUrlList.find {
            retrofitUrl.contains(it)
        }?.let {
            return
        }

        reportConvertMetrics {
            throwable(MetricsGsonConvertException("Json数据解析异常", e))
            module("GsonConvert")
            eventKey("GsonConvertException")
            if (retrofitUrl.isNotEmpty()) {
                eventTags(mapOf("url" to retrofitUrl))
            }
            if (value.isNotEmpty()) {
                attachment {
                    stringContent(value)
                    fileName("response_body.json")
                }
            }
        }
    }

    private fun reportGsonTimeOutMetrics(
        annotations: Array<Annotation>,
        retrofit: Retrofit,
        costTime: Long,
        value: String
    ) {
        // The threshold is exclusive: 100 ms is skipped and 101 ms is reported.
        if (costTime <= 100L) {
            return
        }
        val retrofitUrl = getRetrofitUrl(annotations, retrofit)
        ignoreGsonTimeOutMetricsUrlList.find {
            retrofitUrl.contains(it)
        }?.let {
            return
        }
        reportConvertMetrics {
            throwable(MetricsGsonConvertTimeOutException("Json数据解析超时:${costTime}ms"))
            module("GsonConvert")
            eventKey("GsonConvertTimeOut")
            // The costTime tag is added only together with a non-empty URL, so an empty GET or
            // POST path drops the cost tag as well.
            if (retrofitUrl.isNotEmpty()) {
                eventTags(mapOf("url" to retrofitUrl, "costTime" to costTime.toString()))
            }
            if (value.isNotEmpty()) {
                attachment {
                    stringContent(value)
                    fileName("response_body.json")
                }
            }
        }
    }

    private fun reportConvertMetrics(eventDsl: MetricsEventDsl.() -> Unit) {
        SentryMetricsV2.captureEvent(eventDsl)
    }
}
