/*
 * Sends one event synchronously as a JSON POST of the form {"event", "params"} to
 * grafanaServerName followed by a fixed path. It uses an OkHttpClient that is built once from the
 * option's timeouts, interceptors and optional TLS settings. A call counts as successful only when
 * the HTTP status is successful, the body is not blank, it parses as TrackerTransportResponse and
 * its code equals ResponseCode.SUCCESS.value. Each other outcome is logged and returns early.
 * Exceptions are caught and logged, so flush never throws and tells its caller nothing. The call
 * blocks the calling thread until OkHttp finishes.
 */
package ca.jalvabex.android.tracker.transport

import ca.jalvabex.android.tracker.TrackerOption
import ca.jalvabex.android.tracker.meta.ResponseCode
import ca.jalvabex.android.tracker.meta.TrackerTransportResponse
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

/**
 * Grafana事件上报传输
 * **/
internal class GrafanaTrackTransport(val option: TrackerOption) {
    private var okHttpClient: OkHttpClient = OkHttpClient.Builder().apply {
        // timeoutMillion is applied as seconds, and a null value throws while this client is being
        // built.
        connectTimeout(option.timeoutMillion!!, TimeUnit.SECONDS)
        writeTimeout(option.timeoutMillion!!, TimeUnit.SECONDS)
        readTimeout(option.timeoutMillion!!, TimeUnit.SECONDS)
        option.interceptors.forEach {
            addInterceptor(it)
        }
        if (option.hostnameVerifier != null) {
            hostnameVerifier(option.hostnameVerifier!!)
        }
        // A custom socket factory is set only when both it and the trust manager are present; if
        // just one is set, neither is used.
        if (option.sslFactory != null && option.trustManager != null) {
            sslSocketFactory(option.sslFactory!!, option.trustManager!!)
        }
    }.build()

    // 将事件[eventKey]及其参数[data]上报到Grafana服务
    fun flush(eventKey: String, data: Map<String, String>?) {
        try {
            val request = Request.Builder().apply {
                // The fixed path is appended as-is, so a server name ending in a slash yields a
                // double slash. A null server name throws here and ends up in the catch below.
                url("${option.grafanaServerName!!}$PATH")
                post(createRequestBody(eventKey, data))
            }.build()

            val response = okHttpClient.newCall(request).execute()
            if (response == null || !response.isSuccessful) {
                // An unsuccessful response is closed here so its connection is released before
                // returning.
                response?.close()
                option.logger().v(message = "flush grafana event error")
                return
            }
            // string() reads the whole body and closes it.
            val responseData = response.body?.string()
            if (responseData.isNullOrBlank()) {
                option.logger().v(message = "flush grafana event error: data is null")
                return
            }
            val bean = Gson().fromJson(responseData, TrackerTransportResponse::class.java)
            if (bean == null) {
                option.logger().v(message = "flush grafana event error: response parse error")
                return
            }
            if (bean.code == null || bean.code != ResponseCode.SUCCESS.value) {
                option.logger().v(message = "flush grafana event error: code=${bean.code}")
                return
            }
        } catch (e: Exception) {
            // Network, parse and null-option failures all end here, so they are only logged.
            option.logger().e(message = "flush grafana event exception: ${e.message}", t = e)
        }
    }

    //{"event":eventKey, "params":data}
    private fun createRequestBody(eventKey: String, data: Map<String, String>?): RequestBody {
        val body = mapOf(
            "event" to eventKey,
            "params" to data
        )
        // The whole event is encoded with a fresh Gson instance as UTF-8 JSON.
        return Gson().toJson(body).toRequestBody(jsonMediaType)
    }

    companion object {
        private const val PATH = "/api/common/public/unauth/user/event/report"
        private val jsonMediaType = "application/json; charset=utf-8".toMediaType()
    }
}
