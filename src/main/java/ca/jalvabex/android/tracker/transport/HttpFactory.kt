/*
 * create builds one OkHttpProxy per option, and that proxy builds its OkHttpClient once from the
 * option's timeouts, interceptors and TLS settings. request turns the whole batch into one POST
 * body, executes it synchronously, and ends in exactly one of the success, failure or error
 * callbacks, judging success by the reply's code field rather than the HTTP status alone.
 */
package ca.jalvabex.android.tracker.transport

import ca.jalvabex.android.tracker.TrackerOption
import ca.jalvabex.android.tracker.meta.ResponseCode
import ca.jalvabex.android.tracker.meta.TrackerEvent
import ca.jalvabex.android.tracker.meta.TrackerTransportResponse
import ca.jalvabex.android.tracker.transport.http.Factory
import ca.jalvabex.android.tracker.transport.http.HttpProxy
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

/**
 * Uploads events with OkHttp to the option's serverName, as a JSON array. Calls block, so they
 * run on the transport thread.
 */
internal class HttpFactory : Factory {

    override fun create(option: TrackerOption): HttpProxy = OkHttpProxy(option)

    private class OkHttpProxy(private val option: TrackerOption) : HttpProxy {

        private val gson = Gson()

        // timeoutMillion is applied as seconds, as in GrafanaTrackTransport.
        private val okHttpClient: OkHttpClient = OkHttpClient.Builder().apply {
            // A null timeoutMillion throws here, while the proxy is being built.
            connectTimeout(option.timeoutMillion!!, TimeUnit.SECONDS)
            writeTimeout(option.timeoutMillion!!, TimeUnit.SECONDS)
            readTimeout(option.timeoutMillion!!, TimeUnit.SECONDS)
            // Interceptors are added in the option's list order, which is the order OkHttp runs
            // them.
            option.interceptors.forEach {
                addInterceptor(it)
            }
            if (option.hostnameVerifier != null) {
                hostnameVerifier(option.hostnameVerifier!!)
            }
            // Custom TLS is applied only when both the socket factory and the trust manager are
            // set; one alone is ignored.
            if (option.sslFactory != null && option.trustManager != null) {
                sslSocketFactory(option.sslFactory!!, option.trustManager!!)
            }
        }.build()

        override fun request(
            events: List<TrackerEvent>,
            success: (List<TrackerEvent>) -> Unit,
            failure: (List<TrackerEvent>, Int) -> Unit,
            error: (List<TrackerEvent>, Throwable) -> Unit
        ) {
            try {
                // A null serverName or a malformed URL throws inside the try, so it reaches the
                // error callback.
                val request = Request.Builder()
                    .url(option.serverName!!)
                    .post(gson.toJson(events).toRequestBody(jsonMediaType))
                    .build()
                // use closes the response on every path, including the early return.
                okHttpClient.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) {
                        // For a non-2xx status the body is not read, and failure gets the HTTP
                        // code.
                        failure(events, response.code)
                        return
                    }
                    val body = response.body?.string()
                    // A blank body gives no parsed reply, so code is null. For example, an HTTP
                    // 200 with an empty body ends in failure(events, 200).
                    val bean = if (body.isNullOrBlank()) null
                    else gson.fromJson(body, TrackerTransportResponse::class.java)
                    val code = bean?.code
                    // Only a reply code of 200 counts as success. {"code":500} ends in
                    // failure(events, 500).
                    if (code == ResponseCode.SUCCESS.value) {
                        success(events)
                    } else {
                        failure(events, code ?: response.code)
                    }
                }
            } catch (e: Exception) {
                // Network errors and a body that is not valid JSON both end here.
                error(events, e)
            }
        }
    }

    companion object {
        private val jsonMediaType = "application/json; charset=utf-8".toMediaType()
    }
}
