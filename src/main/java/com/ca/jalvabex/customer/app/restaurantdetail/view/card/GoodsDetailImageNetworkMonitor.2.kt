package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import java.security.MessageDigest
import okhttp3.HttpUrl
import okhttp3.MediaType

internal fun parseGoodsDetailImageSourceSize(imageUrl: HttpUrl): GoodsDetailImageSize? {
    val width = imageUrl.parseUniquePositiveInt(QUERY_ORIGINAL_WIDTH) ?: return null
    val height = imageUrl.parseUniquePositiveInt(QUERY_ORIGINAL_HEIGHT) ?: return null
    return GoodsDetailImageSize(width, height)
}

internal fun parseGoodsDetailDeclaredFormat(imageUrl: HttpUrl): GoodsDetailImageFormat {
    val processes = buildList {
        for (index in 0 until imageUrl.querySize) {
            if (imageUrl.queryParameterName(index).asciiEqualsIgnoreCase(QUERY_OSS_PROCESS)) {
                add(imageUrl.queryParameterValue(index).orEmpty())
            }
        }
    }
    if (processes.size > 1) return GoodsDetailImageFormat.UNKNOWN

    processes.singleOrNull()?.let { process ->
        parseProcessFormat(process)?.let { return it }
        if (process.containsFormatLikeSegment()) return GoodsDetailImageFormat.UNKNOWN
    }

    val extension = imageUrl.pathSegments.lastOrNull().orEmpty()
        .substringAfterLast('.', missingDelimiterValue = "")
    return when {
        extension.isEmpty() -> GoodsDetailImageFormat.UNKNOWN
        extension.asciiEqualsIgnoreCase(WEBP_FORMAT) -> GoodsDetailImageFormat.WEBP
        else -> GoodsDetailImageFormat.OTHER
    }
}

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

private fun parseProcessFormat(process: String): GoodsDetailImageFormat? {
    var format: GoodsDetailImageFormat? = null
    process.split(*charArrayOf()).forEach { segment ->
        val operation = segment.split(',')
        val operationName = operation.firstOrNull().orEmpty()
        if (!operationName.trim().asciiEqualsIgnoreCase(FORMAT_OPERATION)) return@forEach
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

private fun String.containsFormatLikeSegment(): Boolean {
    return split(*charArrayOf()).any { segment ->
        segment.substringBefore(',').trim().asciiEqualsIgnoreCase(FORMAT_OPERATION)
    }
}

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
