/*
 * Checks each completed goods-detail image download against a delivery contract and reports each
 * breach once. onDownloadComplete removes the URL fragment and works out the real format from body
 * bytes, content type and URL. It then builds a bit mask of non-WebP, too-tall and too-large
 * breaches. A non-zero mask is keyed by a query-free URL hash plus a content version hash, and
 * only the deduplicator's first sighting is built into an event and handed to the sink through the
 * dispatcher. Any exception ends processing without a report.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import io.sentry.SentryLevel
import okhttp3.HttpUrl

class GoodsDetailImageMonitorEngine(
    private val eventSink: GoodsDetailImageEventSink,
    private val eventDispatcher: GoodsDetailImageEventDispatcher,
    private val deduplicator: GoodsDetailImageEventDeduplicator
) {

    internal fun onDownloadComplete(download: GoodsDetailImageCompletedDownload) {
        try {
            // Dropping the fragment first makes every later parse and hash see the same URL
            // regardless of any appended anchor.
            val normalizedUrl = download.imageUrl.newBuilder().fragment(null).build()
            val explicitSize = parseGoodsDetailImageSourceSize(normalizedUrl)
            val declaredFormat = parseGoodsDetailDeclaredFormat(normalizedUrl)
            val contentTypeCategory = download.contentType.toGoodsDetailCategory()
            val actualFormat = resolveActualFormat(download, contentTypeCategory, declaredFormat)
            val violationMask = createViolationMask(explicitSize, actualFormat, download.bodyBytes)
            // A clean download stops here, before any hashing or deduplicator state is touched.
            if (violationMask == 0) {
                return
            }

            // The query is also removed for the identity hash, so query variants of one image path
            // share a safeUrlHash.
            val safeUrl = normalizedUrl.newBuilder().query(null).fragment(null).build()
            val safeUrlHash = sha256(safeUrl.toString())
            // A non-blank ETag identifies the content version; otherwise a hash of the full URL
            // including its query, body length, format and content-type category is used, so a
            // changed length or type counts as new content.
            val contentVersionHash = download.etag
                ?.takeIf { it.isNotBlank() }
                ?.let { sha256("etag:$it") }
                ?: sha256(
                    buildString {
                        append("response:")
                        append(sha256(normalizedUrl.toString()))
                        append(download.bodyBytes)
                        append(actualFormat.reportValue)
                        append(contentTypeCategory.reportValue)
                    }
                )

            // The key is marked before dispatch, so a report later lost in the sink still counts
            // as seen and is not retried.
            val isFirst = deduplicator.markFirst(
                scene = SCENE,
                safeUrlHash = safeUrlHash,
                contentVersionHash = contentVersionHash,
                violationMask = violationMask
            )
            if (!isFirst) {
                return
            }

            val event = createEvent(
                normalizedUrl = normalizedUrl,
                sourceSize = explicitSize,
                actualFormat = actualFormat,
                contentTypeCategory = contentTypeCategory,
                bodyBytes = download.bodyBytes,
                safeUrlHash = safeUrlHash,
                contentVersionHash = contentVersionHash,
                violationMask = violationMask
            )
            // The event is built on the calling thread; only capture runs in the dispatched task,
            // and its failures end there.
            eventDispatcher.dispatch {
                try {
                    eventSink.capture(event)
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun createEvent(
        normalizedUrl: HttpUrl,
        sourceSize: GoodsDetailImageSize?,
        actualFormat: GoodsDetailImageFormat,
        contentTypeCategory: GoodsDetailImageContentTypeCategory,
        bodyBytes: Long,
        safeUrlHash: String,
        contentVersionHash: String,
        violationMask: Int
    ): GoodsDetailImageMonitorEvent {
        // The fingerprint carries the mask, so each breach combination groups as its own issue in
        // Sentry.
        return GoodsDetailImageMonitorEvent(
            level = SentryLevel.WARNING,
            module = MODULE,
            eventKey = EVENT_KEY,
            message = MESSAGE,
            fingerprint = listOf(MODULE, EVENT_KEY, violationMask.toString()),
            tags = mapOf(
                "scene" to SCENE,
                "violationMask" to violationMask.toString(),
                "actualFormat" to actualFormat.reportValue,
                "sizeSource" to SIZE_SOURCE_NETWORK_BODY
            ),
            extras = buildMap {
                put("imageUrl", normalizedUrl.toString())
                // widthPx and heightPx appear only when a size was parsed from the URL.
                if (sourceSize != null) {
                    put("widthPx", sourceSize.width)
                    put("heightPx", sourceSize.height)
                }
                put("bodyBytes", bodyBytes)
                // The limit is sent beside bodyBytes so a report shows how far over it the body
                // went.
                put("sizeLimitBytes", SIZE_LIMIT_BYTES)
                put("contentTypeCategory", contentTypeCategory.reportValue)
                put("safeUrlHash", safeUrlHash)
                put("contentVersionHash", contentVersionHash)
            }
        )
    }

    private fun resolveActualFormat(
        download: GoodsDetailImageCompletedDownload,
        contentTypeCategory: GoodsDetailImageContentTypeCategory,
        declaredFormat: GoodsDetailImageFormat
    ): GoodsDetailImageFormat {
        // An empty body is UNKNOWN even when the content type or URL claims a format, so it can
        // never set the non-WebP bit.
        if (download.bodyBytes == 0L) {
            return GoodsDetailImageFormat.UNKNOWN
        }
        val magicFormat = detectMagic(download.prefixBytes)
        if (magicFormat != GoodsDetailImageFormat.UNKNOWN) {
            return magicFormat
        }
        // Reached only with an empty prefix, since any non-empty prefix already resolved to WEBP
        // or OTHER; the URL's declared format is the last fallback.
        return when (contentTypeCategory) {
            GoodsDetailImageContentTypeCategory.IMAGE_WEBP -> GoodsDetailImageFormat.WEBP
            GoodsDetailImageContentTypeCategory.IMAGE_OTHER,
            GoodsDetailImageContentTypeCategory.OTHER -> GoodsDetailImageFormat.OTHER
            GoodsDetailImageContentTypeCategory.UNKNOWN -> declaredFormat
        }
    }

    /**
     * A WebP match needs at least twelve prefix bytes; a shorter non-empty prefix counts as OTHER.
     */
    private fun detectMagic(prefixBytes: ByteArray): GoodsDetailImageFormat {
        // "RIFF" container header followed by the "WEBP" form type at offset 8
        val hasWebpMagic = prefixBytes.size >= WEBP_MAGIC_BYTE_COUNT &&
            prefixBytes[0].toInt() == 0x52 &&
            prefixBytes[1].toInt() == 0x49 &&
            prefixBytes[2].toInt() == 0x46 &&
            prefixBytes[3].toInt() == 0x46 &&
            prefixBytes[8].toInt() == 0x57 &&
            prefixBytes[9].toInt() == 0x45 &&
            prefixBytes[10].toInt() == 0x42 &&
            prefixBytes[11].toInt() == 0x50
        return when {
            hasWebpMagic -> GoodsDetailImageFormat.WEBP
            prefixBytes.isNotEmpty() -> GoodsDetailImageFormat.OTHER
            else -> GoodsDetailImageFormat.UNKNOWN
        }
    }

    private fun createViolationMask(
        sourceSize: GoodsDetailImageSize?,
        actualFormat: GoodsDetailImageFormat,
        bodyBytes: Long
    ): Int {
        var mask = 0
        // UNKNOWN never sets this bit, so an undetermined format is not reported as a format
        // breach.
        if (actualFormat == GoodsDetailImageFormat.OTHER) {
            mask = mask or NON_WEBP_BIT
        }
        // Example: width 400 allows a height up to 800, and 801 sets the bit; with no parsed size
        // the check is skipped.
        if (sourceSize != null && sourceSize.height > sourceSize.width * MAX_HEIGHT_RATIO) {
            mask = mask or TOO_TALL_BIT
        }
        // The limit is 300 × 1024 = 307200 bytes, so 307201 sets this bit; non-WebP plus too large
        // gives mask 1 | 4 = 5.
        if (bodyBytes > SIZE_LIMIT_BYTES) {
            mask = mask or TOO_LARGE_BIT
        }
        return mask
    }

    private companion object {
        const val MODULE = "GoodsDetail"
        const val EVENT_KEY = "DescriptionImageContractViolation"
        const val MESSAGE = "商品详情图片不符合下发约定"
        const val SCENE = "goods_detail_description"
        const val SIZE_SOURCE_NETWORK_BODY = "network_body"
        const val SIZE_LIMIT_BYTES = 300L * 1024L
        const val MAX_HEIGHT_RATIO = 2L
        const val WEBP_MAGIC_BYTE_COUNT = 12
        const val NON_WEBP_BIT = 1 shl 0
        const val TOO_TALL_BIT = 1 shl 1
        const val TOO_LARGE_BIT = 1 shl 2
    }
}
