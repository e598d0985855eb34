/*
 * Turns a stored envelope into a request body and posts it over HTTP. prepare rewrites the
 * first-line header with a fresh sent_at and, when loss counts are given, appends a client_report
 * item. send then runs the POST on the network executor and hands the resulting EnvelopeResponse
 * back on the disk executor. Request failures do not throw out of send; they come back as status 0
 * with null headers.
 */
package io.sentry.flutter

import android.util.Log
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ExecutorService
import org.json.JSONArray
import org.json.JSONObject

internal class EnvelopeHttpClient(
    private val config: EnvelopeQueueConfig,
    private val network: ExecutorService,
    private val disk: ExecutorService
) {
    fun prepare(original: ByteArray, losses: Map<String, Long>): ByteArray {
        // The header is everything before the first newline; the body after it is copied through
        // byte for byte.
        val headerEnd = original.indexOf('\n'.code.toByte())
        require(headerEnd >= 0) { "Invalid envelope header" }
        val header = JSONObject(String(original, 0, headerEnd, Charsets.UTF_8))
        header.put("sent_at", isoDate())
        val headerBytes = (header.toString() + "\n").toByteArray(Charsets.UTF_8)
        val body = original.copyOfRange(headerEnd + 1, original.size)
        // An empty loss map yields no report, so the envelope keeps only its own items.
        val report = losses.takeIf(Map<String, Long>::isNotEmpty)?.let(::clientReport)
        // The report item must start on its own line, so one newline byte is inserted only when
        // the envelope does not already end with one.
        val separator = report != null && original.lastOrNull() != 10.toByte()
        val result = ByteArray(
            headerBytes.size + body.size + (if (separator) 1 else 0) + (report?.size ?: 0)
        )
        var offset = 0
        headerBytes.copyInto(result, offset)
        offset += headerBytes.size
        body.copyInto(result, offset)
        offset += body.size
        if (separator) result[offset++] = '\n'.code.toByte()
        report?.copyInto(result, offset)
        return result
    }

    fun send(payload: ByteArray, completion: (EnvelopeResponse) -> Unit) {
        network.execute {
            val response = execute(payload)
            // The completion is posted to the disk executor, so the queue handles the response on
            // the executor that runs its drain, not on the network thread.
            disk.execute { completion(response) }
        }
    }

    private fun execute(payload: ByteArray): EnvelopeResponse {
        var connection: HttpURLConnection? = null
        // Stays 0 when opening, writing or reading the response code fails.
        var status = 0
        var retryAfter: String? = null
        var rateLimits: String? = null
        try {
            connection = openConnection(payload.size)
            connection.outputStream.use { it.write(payload) }
            status = connection.responseCode
            retryAfter = connection.getHeaderField("Retry-After")
            rateLimits = connection.getHeaderField("X-Sentry-Rate-Limits")
        } catch (exception: Exception) {
            Log.d("SentryQueue", "Request failed; retaining envelope", exception)
        } finally {
            // Disconnect errors are swallowed so they cannot replace the response already
            // collected.
            runCatching { connection?.disconnect() }
        }
        return EnvelopeResponse(status, retryAfter, rateLimits)
    }

    private fun openConnection(size: Int): HttpURLConnection {
        val connection = URL(config.endpoint).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.instanceFollowRedirects = false
        // Config timeouts are Longs; values above Int.MAX_VALUE are clamped before narrowing.
        connection.connectTimeout = config.connectTimeoutMs.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        connection.readTimeout = config.readTimeoutMs.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-sentry-envelope")
        connection.setRequestProperty("X-Sentry-Auth", config.auth)
        connection.setRequestProperty("User-Agent", config.userAgent)
        // Fixed-length mode streams the body with the exact byte count, so size must equal the
        // payload written.
        connection.setFixedLengthStreamingMode(size)
        return connection
    }

    private fun clientReport(losses: Map<String, Long>): ByteArray {
        val events = JSONArray()
        losses.forEach { (key, quantity) ->
            val parts = key.split('|', limit = 2)
            if (parts.size != 2) return@forEach
            events.put(
                JSONObject()
                    .put("reason", parts[0])
                    .put("category", parts[1])
                    .put("quantity", quantity)
            )
        }
        // The timestamp is in seconds with a fraction, e.g. 1500 ms becomes 1.5.
        val payload = JSONObject()
            .put("timestamp", System.currentTimeMillis() / 1000.0)
            .put("discarded_events", events)
            .toString()
            .toByteArray(Charsets.UTF_8)
        // The item header declares the payload's byte length, and the trailing newline ends the
        // item.
        val itemHeader = (JSONObject()
            .put("type", "client_report")
            .put("length", payload.size)
            .toString() + "\n")
            .toByteArray(Charsets.UTF_8)
        val result = ByteArray(itemHeader.size + payload.size + 1)
        itemHeader.copyInto(result, 0)
        payload.copyInto(result, itemHeader.size)
        result[result.lastIndex] = '\n'.code.toByte()
        return result
    }

    private fun isoDate(): String {
        // A new formatter per call gives UTC time with milliseconds and a literal Z suffix.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date())
    }
}
