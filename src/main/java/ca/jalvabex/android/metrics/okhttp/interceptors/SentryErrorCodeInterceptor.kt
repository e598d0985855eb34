/*
 * Reports business error codes from responses to SentryMetricsV2, but only for requests tagged
 * with an enabled HttpMetrics. After the call proceeds, convertNetResultModel checks and reads the
 * body into a MetricsReportModel. A set result is checked against its code and the filter list,
 * and a null result is reported with the title naming the check that stopped. The caller always
 * gets the response that chain.proceed returned.
 */
package ca.jalvabex.android.metrics.okhttp.interceptors

import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.android.metrics.okhttp.annotation.HttpMetrics
import com.google.gson.Gson
import java.io.IOException
import java.nio.charset.StandardCharsets
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.promisesBody
import okio.Buffer
import okio.GzipSource

/**
 * Function : 上报业务错误码
 */
internal class SentryErrorCodeInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Read before proceeding; null means the tag is missing or disabled, and the response then
        // passes through with no body reading at all.
        val filterCodes = shouldFilter(request)
        val response = chain.proceed(request)
        if (filterCodes != null) {
            try {
                val result = convertNetResultModel(response)
                // A null result means convertNetResultModel stopped early, and its title gives the
                // reason; a 500 status, for example, reports "response status code 500".
                if (result.result == null) {
                    //上报异常原因
                    reportSentryMetrics(request, result.title, result.responseJson)
                    return response
                }
                //上报接口异常code
                if (isReportMetrics(result.result ,filterCodes)) {
                    reportSentryMetrics(request, "handle error code", result.responseJson)
                }
            } catch (e: Exception) {
                SentryMetricsV2.captureMessage("SentryErrorCodeInterceptor","SentryErrorCodeInterceptor","上报接口逻辑发生异常，请查看日志")
            }
        }
        return response
    }

    private fun reportSentryMetrics(request: Request, message: String, responseJson: String?) {
        // Each event is keyed by the URL path and tagged with the host, so reports group per
        // endpoint.
        val url = request.url.toUrl()
        val path = url.path
        val host = url.host
        SentryMetricsV2.captureEvent {
            module("NetworkRequest")
            eventKey(path)
            eventTags(mapOf("host" to host))
            message {
                this.message(message)
            }
            attachment {
                StringBuilder().let { builder ->
                    builder.append("request:\n")
                    builder.append(request.toString())
                    builder.append("\n")
                    builder.append("response:\n")
                    // The attachment holds the request's toString and the raw JSON, or "N/A" when
                    // no JSON was read.
                    builder.append(if (responseJson.isNullOrEmpty()) "N/A" else responseJson)
                    stringContent(builder.toString())
                }
            }
        }
    }

    /** 开启时返回需要过滤的错误码，未开启返回 null */
    private fun shouldFilter(request: Request): IntArray? {
        val metrics = request.tag(HttpMetrics::class.java) ?: return null
        return metrics.takeIf { it.enable }?.filter
    }

    @Throws(IOException::class)
    private fun convertNetResultModel(response: Response): MetricsReportModel {
        val body = response.body ?: return MetricsReportModel("responseBody is empty")
        val headers = response.headers
        // Any status other than 200 is reported, including other 2xx codes such as 204.
        if(response.code != 200){
            return MetricsReportModel("response status code ${response.code}")
        }
        if (!response.promisesBody()) {
            return MetricsReportModel("response promisesBody")
        }
        if (bodyHasUnknownEncoding(headers)) {
            return MetricsReportModel("response bodyHasUnknownEncoding")
        }
        // OkHttp gives -1 when the length is unknown, such as for chunked bodies, so those are
        // reported here and never read.
        if (body.contentLength() <= 0L) {
            return MetricsReportModel("response contentLength is zero")
        }
        val source = body.source()
        // Buffers the whole body without consuming it, so the caller can still read every byte;
        // later reads use clones of the buffer.
        source.request(Long.MAX_VALUE)
        var buffer = source.buffer
        if ("gzip".equals(headers["Content-Encoding"], ignoreCase = true)) {
            // Inflates a clone into a fresh buffer, so the compressed bytes the caller reads stay
            // in place.
            GzipSource(buffer.clone()).use { gzippedResponseBody ->
                buffer = Buffer()
                buffer.writeAll(gzippedResponseBody)
            }
        }
        if (!isProbablyUtf8(buffer)) {
            return MetricsReportModel("response isProbablyUtf8 is false")
        }
        val contentType = body.contentType()
        // Only a content type of application/json, with any parameters, is read. Anything else ends
        // with a report naming the type.
        val charset = if (contentType == null || contentType.type != "application" || contentType.subtype != "json") {
            return MetricsReportModel("response contentType $contentType error")
        } else {
            // The charset comes from the content type and defaults to UTF-8; "application/json"
            // with no charset parameter decodes as UTF-8.
            contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
        }
        val responseJson = buffer.clone().readString(charset)
        if (responseJson.isBlank()) {
            return MetricsReportModel("response body is empty")
        }
        // A null from jsonToModel still attaches the raw JSON to the report.
        val result = jsonToModel(responseJson) ?: return MetricsReportModel("responseJson convert model error",responseJson)
        return MetricsReportModel("success",responseJson,result)
    }

    private fun bodyHasUnknownEncoding(headers: Headers): Boolean {
        val contentEncoding = headers["Content-Encoding"] ?: return false //标示内容的编码格式
        // Only identity and gzip can be read; any other encoding, "br" for example, ends with a
        // report.
        return !contentEncoding.equals("identity", ignoreCase = true)
                && !contentEncoding.equals("gzip", ignoreCase = true)
    }

    private fun jsonToModel(resultJson: String?): NetResultModel? {
        if (resultJson == null) {
            return null
        }
        return try {
            // Any parse exception is turned into null, so malformed JSON never leaves this method.
            Gson().fromJson(resultJson, NetResultModel::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /** true上报 false不需要上报*/
    private fun isReportMetrics(result: NetResultModel?, filterCodes: IntArray): Boolean {
        // A null code is reported, code 0 never is, and codes listed in filterCodes are skipped;
        // with filter [1001], code 1001 is ignored and 1002 is reported.
        val code = result?.code ?: return true
        if(code == 0){
            return false
        }
        if (filterCodes.contains(code)) {
            return false
        }
        return true
    }
}
