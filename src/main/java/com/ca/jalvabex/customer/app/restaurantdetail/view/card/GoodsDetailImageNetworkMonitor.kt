/*
 * Connects the response monitor to Glide and reads image details from URLs and media types.
 * install builds a second OkHttp client from the base client with the interceptor added. It then
 * hands the shared installation a pair of loader factories, whose replace callback swaps Glide's
 * GlideUrl-to-InputStream loader. prepare adds the marker header to a GlideUrl only when
 * monitoring is reported as installed, and it also parses the original size from the query. The
 * top-level helpers derive the declared format, the content type category and the size from query
 * parameters, path extensions and media types.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import android.content.Context

import ca.jalvabex.android.logger.FtLogger
import ca.jalvabex.android.widgets.image.okhttp.UnsafeOkHttpClient

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.model.ModelLoaderFactory

import java.io.InputStream
import java.security.MessageDigest

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType

internal object GoodsDetailImageNetworkMonitor {
    const val MARKER = "goods-detail-description"
    const val HEADER_NAME = "X-Jalvabex-Image-Observe"

    private const val TAG = "GoodsDetailImageMonitor"
    private const val EVENT_THREAD_NAME = "goods-detail-image-sentry"
    private const val EVENT_QUEUE_CAPACITY = 64

    /**
     * One installation and one engine per process, shared by every caller; the engine gets a
     * bounded dispatcher of capacity 64 on a named thread and a deduplicator.
     */
    private val processInstallation =
        GoodsDetailImageMonitorInstallation<ModelLoaderFactory<GlideUrl, InputStream>>()
    private val processEngine = GoodsDetailImageMonitorEngine(
        GoodsDetailImageSentryEventSink,
        eventDispatcher = BoundedGoodsDetailImageEventDispatcher(
            queueCapacity = EVENT_QUEUE_CAPACITY,
            threadName = EVENT_THREAD_NAME,
        ),
        deduplicator = GoodsDetailImageEventDeduplicator(),
    )

    /**
     * Only the first call builds the clients; afterwards the installation returns AlreadyInstalled
     * or Failed without running prepare again, and failures are logged under TAG.
     */
    fun install(context: Context): GoodsDetailImageMonitorInstallResult = processInstallation.install(
        prepare = {
            val baseClient = UnsafeOkHttpClient.get()
            val monitoredClient = baseClient.newBuilder()
                .addInterceptor(GoodsDetailImageNetworkInterceptor(processEngine))
                .build()
            val monitoredFactory = OkHttpUrlLoader.Factory(monitoredClient)
            val fallbackFactory = OkHttpUrlLoader.Factory(baseClient)
            val registry = Glide.get(context).registry
            PreparedGoodsDetailImageMonitorInstallation(
                monitoredFactory = monitoredFactory,
                fallbackFactory = fallbackFactory,
                replace = { factory ->
                    registry.replace(GlideUrl::class.java, InputStream::class.java, factory)
                },
            )
        },
        onFailure = { throwable ->
            FtLogger.e(
                TAG,
                "商品详情图片监控安装失败，已降级为普通图片加载",
                throwable,
            )
        },
    )

    /**
     * Reads the installation state at call time, so a request prepared before install succeeds
     * stays unmonitored.
     */
    fun prepare(imageUrl: String): GoodsDetailImageRequest = prepare(
        imageUrl = imageUrl,
        monitoringInstalled = processInstallation.isInstalled,
    )

    internal fun prepare(
        imageUrl: String,
        monitoringInstalled: Boolean,
    ): GoodsDetailImageRequest {
        // Any parse error yields a null size instead of failing the request.
        val sourceSize = try {
            imageUrl.toHttpUrlOrNull()?.let(::parseGoodsDetailImageSourceSize)
        } catch (_: Throwable) {
            null
        }
        val glideUrl = if (monitoringInstalled) {
            try {
                GlideUrl(
                    imageUrl,
                    LazyHeaders.Builder()
                        .addHeader(HEADER_NAME, MARKER)
                        .build(),
                )
            } catch (_: Throwable) {
                // Falls back to an unmonitored request for this URL.
                GlideUrl(imageUrl)
            }
        } else {
            GlideUrl(imageUrl)
        }
        return GoodsDetailImageRequest(
            glideUrl = glideUrl,
            sourceSize = sourceSize,
        )
    }

    internal fun isInstalled(): Boolean = processInstallation.isInstalled
}

/**
 * Both parameters are required; if either is missing or invalid the result is null. For example,
 * originalWidth=800&originalHeight=600 gives 800x600, and originalWidth=0 gives null.
 */
internal fun parseGoodsDetailImageSourceSize(imageUrl: HttpUrl): GoodsDetailImageSize? {
    val width = imageUrl.parseUniquePositiveInt(QUERY_ORIGINAL_WIDTH) ?: return null
    val height = imageUrl.parseUniquePositiveInt(QUERY_ORIGINAL_HEIGHT) ?: return null
    return GoodsDetailImageSize(width, height)
}

internal fun parseGoodsDetailDeclaredFormat(imageUrl: HttpUrl): GoodsDetailImageFormat {
    // Collects every x-oss-process value, matching the name ASCII case-insensitively; a parameter
    // without a value counts as an empty string.
    val processes = buildList {
        for (index in 0 until imageUrl.querySize) {
            if (imageUrl.queryParameterName(index).asciiEqualsIgnoreCase(QUERY_OSS_PROCESS)) {
                add(imageUrl.queryParameterValue(index).orEmpty())
            }
        }
    }
    // More than one process parameter is ambiguous, so the format is not guessed.
    if (processes.size > 1) return GoodsDetailImageFormat.UNKNOWN

    // A format operation in the process decides the result. A format-like segment that
    // parseProcessFormat did not accept also gives UNKNOWN, rather than falling back to the
    // extension.
    processes.singleOrNull()?.let { process ->
        parseProcessFormat(process)?.let { return it }
        if (process.containsFormatLikeSegment()) return GoodsDetailImageFormat.UNKNOWN
    }

    // Otherwise the result falls back to the last path segment's extension: a path ending in a.png
    // gives OTHER, and a name without a dot gives UNKNOWN.
    val extension = imageUrl.pathSegments.lastOrNull().orEmpty()
        .substringAfterLast('.', missingDelimiterValue = "")
    return when {
        extension.isEmpty() -> GoodsDetailImageFormat.UNKNOWN
        extension.asciiEqualsIgnoreCase(WEBP_FORMAT) -> GoodsDetailImageFormat.WEBP
        else -> GoodsDetailImageFormat.OTHER
    }
}

/**
 * Each value must be plain ASCII digits and positive, and repeated values must agree. For example,
 * 5 and 5 gives 5, while 5 and 6, -5, or a value beyond Int range gives null.
 */
private fun HttpUrl.parseUniquePositiveInt(parameterName: String): Int? {
    val values = queryParameterValues(parameterName)
    if (values.isEmpty()) return null
    return values.fold<String?, Int?>(null) { accumulator, value ->
        if (value == null || value.isEmpty() || !value.all { it in '0'..'9' }) return null
        val parsed = value.toIntOrNull()?.takeIf { it > 0 } ?: return null
        if (accumulator != null && accumulator != parsed) return null
        parsed
    }
}

/**
 * Returns null when no segment names the format operation. A segment of format,png gives OTHER,
 * while format alone, format, png with padding, or a second format operation gives UNKNOWN.
 */
private fun parseProcessFormat(process: String): GoodsDetailImageFormat? {
    var format: GoodsDetailImageFormat? = null
    process.split(*charArrayOf()).forEach { segment ->
        val operation = segment.split(',')
        val operationName = operation.firstOrNull().orEmpty()
        if (!operationName.trim().asciiEqualsIgnoreCase(FORMAT_OPERATION)) return@forEach
        // A format operation needs exactly a name and one value, neither empty nor padded with
        // whitespace.
        if (operation.size != 2 || operation.any { it.isEmpty() || it != it.trim() }) {
            return GoodsDetailImageFormat.UNKNOWN
        }
        if (format != null) return GoodsDetailImageFormat.UNKNOWN
        format = if (operation[1].asciiEqualsIgnoreCase(WEBP_FORMAT)) {
            GoodsDetailImageFormat.WEBP
        } else {
            GoodsDetailImageFormat.OTHER
        }
    }
    return format
}

/**
 * Unlike parseProcessFormat, this allows whitespace around the name, so a malformed format segment
 * still blocks the extension fallback.
 */
private fun String.containsFormatLikeSegment(): Boolean {
    return split(*charArrayOf()).any { segment ->
        segment.substringBefore(',').trim().asciiEqualsIgnoreCase(FORMAT_OPERATION)
    }
}

/**
 * A null type gives UNKNOWN, and type matching ignores case; for example, image/png gives
 * IMAGE_OTHER and text/html gives OTHER.
 */
internal fun MediaType?.toGoodsDetailCategory(): GoodsDetailImageContentTypeCategory {
    val mediaType = this ?: return GoodsDetailImageContentTypeCategory.UNKNOWN
    return when {
        mediaType.type.equals("image", ignoreCase = true) &&
            mediaType.subtype.equals(WEBP_FORMAT, ignoreCase = true) ->
            GoodsDetailImageContentTypeCategory.IMAGE_WEBP
        mediaType.type.equals("image", ignoreCase = true) ->
            GoodsDetailImageContentTypeCategory.IMAGE_OTHER
        else -> GoodsDetailImageContentTypeCategory.OTHER
    }
}

internal fun sha256(value: String): String {
    return MessageDigest.getInstance("SHA-256")
        .digest(value.toByteArray())
        .joinToString(separator = "") { byte -> "".format(byte.toInt() and 0xff) }
}

/**
 * Lengths must match, and any non-ASCII character on either side makes the strings unequal, so
 * case folding applies to ASCII letters only; for example, FORMAT equals format.
 */
private fun String.asciiEqualsIgnoreCase(other: String): Boolean {
    if (length != other.length) return false
    indices.forEach { index ->
        val first = this[index]
        val second = other[index]
        if (first.code >= ASCII_LIMIT || second.code >= ASCII_LIMIT) return false
        if (first.lowercaseChar() != second.lowercaseChar()) return false
    }
    return true
}

private const val QUERY_OSS_PROCESS = "x-oss-process"
private const val FORMAT_OPERATION = "format"
private const val WEBP_FORMAT = ""
private const val QUERY_ORIGINAL_WIDTH = "originalWidth"
private const val QUERY_ORIGINAL_HEIGHT = "originalHeight"
private const val ASCII_LIMIT = 128
