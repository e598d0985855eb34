/*
 * Wraps the bodies of marked image responses so they can be observed as the caller streams them.
 * Requests without the marker header pass straight through. For marked requests, intercept strips
 * the header and proceeds. If the response succeeded and its body came from the network, intercept
 * swaps in an ObservingResponseBody. That body wraps the delegate source once, counts the bytes
 * read and copies up to the first 12 of them. At end of stream it hands a
 * GoodsDetailImageCompletedDownload to the engine. A read error or an early close ends the body
 * without a report, and an atomic flag lets only the first of these terminal events count.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import java.net.HttpURLConnection
import java.util.concurrent.atomic.AtomicBoolean

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

internal class GoodsDetailImageNetworkInterceptor(
    private val engine: GoodsDetailImageMonitorEngine,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The marker must match exactly; a missing header or any other value leaves the request
        // untouched, header included.
        if (request.header(GoodsDetailImageNetworkMonitor.HEADER_NAME) != GoodsDetailImageNetworkMonitor.MARKER) {
            return chain.proceed(request)
        }

        val imageUrl = request.url
        // The marker header is removed here so it is not sent to the server.
        val response = chain.proceed(
            request.newBuilder()
                .removeHeader(GoodsDetailImageNetworkMonitor.HEADER_NAME)
                .build()
        )
        val body = response.body ?: return response
        val networkResponse = response.networkResponse ?: return response
        // False only when a cached response was revalidated with 304, meaning the bytes come from
        // cache; for example no cache plus 200 is observed, and cache plus 304 is skipped.
        val didNetwork = response.cacheResponse == null || networkResponse.code != HttpURLConnection.HTTP_NOT_MODIFIED
        if (!response.isSuccessful || networkResponse.code !in HTTP_SUCCESS_RANGE || !didNetwork) {
            return response
        }

        val observingBody = try {
            ObservingResponseBody(
                delegate = body,
                imageUrl = imageUrl,
                contentType = body.contentType(),
                etag = response.header(ETAG_HEADER_NAME),
                engine = engine,
            )
        } catch (_: Throwable) {
            // The response body has not been consumed yet; returning it unchanged keeps Glide correct.
            return response
        }

        return response.newBuilder()
            .body(observingBody)
            .build()
    }

    private class ObservingResponseBody(
        private val delegate: ResponseBody,
        private val imageUrl: HttpUrl,
        private val contentType: MediaType?,
        private val etag: String?,
        private val engine: GoodsDetailImageMonitorEngine,
    ) : ResponseBody() {

        private val terminal = AtomicBoolean(false)
        /**
         * Built on the first source() call with no synchronization, so every later call returns
         * the same wrapped source and shares its counters.
         */
        private val observedSource: BufferedSource by lazy(LazyThreadSafetyMode.NONE) {
            val source = delegate.source()
            // Counts the body bytes and keeps the leading bytes while the body is read.
            object : ForwardingSource(source) {
                private var bodyBytes = 0L
                private val prefix = Buffer()

                override fun read(sink: Buffer, byteCount: Long): Long {
                    val sizeBefore = sink.size
                    val read = try {
                        super.read(sink, byteCount)
                    } catch (throwable: Throwable) {
                        finishIncomplete()
                        throw throwable
                    }
                    // End of stream is the only path that reports a download, carrying the final
                    // byte count and the collected prefix.
                    if (read == -1L) {
                        finishComplete(bodyBytes, prefix.readByteArray())
                        return -1L
                    }
                    if (read > 0L) {
                        // Copies only the bytes this read appended, starting at sizeBefore. For
                        // example, with 8 prefix bytes held and 100 bytes read, 4 are copied; once
                        // 12 are held, the count is 0.
                        val prefixCount = minOf(WEBP_MAGIC_BYTE_COUNT - prefix.size, read).coerceAtLeast(0L)
                        if (prefixCount > 0L) {
                            sink.copyTo(prefix, sizeBefore, prefixCount)
                        }
                        bodyBytes = saturatedAdd(bodyBytes, read)
                    }
                    return read
                }

                // A close before end of stream counts as incomplete; after a completed read the
                // flag is already set, so this has no effect.
                override fun close() {
                    finishIncomplete()
                    super.close()
                }
            }.buffer()
        }

        override fun contentType(): MediaType? = delegate.contentType()

        /**
         * The wrapper does not change the bytes, so the delegate's length still holds.
         */
        override fun contentLength(): Long = delegate.contentLength()

        override fun source(): BufferedSource = observedSource

        fun finishComplete(bodyBytes: Long, prefixBytes: ByteArray) {
            // Only the first terminal event reports a completed download.
            if (!terminal.compareAndSet(false, true)) return
            engine.onDownloadComplete(
                GoodsDetailImageCompletedDownload(
                    imageUrl,
                    contentType,
                    etag,
                    bodyBytes,
                    prefixBytes,
                ),
            )
        }

        fun finishIncomplete() {
            // Ends the body without reporting a download.
            terminal.compareAndSet(false, true)
        }
    }

    private companion object {
        const val ETAG_HEADER_NAME = "ETag"
        const val WEBP_MAGIC_BYTE_COUNT = 12L
        val HTTP_SUCCESS_RANGE = HttpURLConnection.HTTP_OK..299

        // Adds without overflowing past Long.MAX_VALUE.
        fun saturatedAdd(current: Long, delta: Long): Long {
            // Compares before adding so the sum cannot wrap; for example, current = Long.MAX_VALUE
            // - 5 with delta 10 yields Long.MAX_VALUE.
            if (Long.MAX_VALUE - current < delta) {
                return Long.MAX_VALUE
            }
            return current + delta
        }
    }
}
