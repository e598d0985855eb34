/*
 * Records a finished image download: URL, optional content type and ETag, body byte count, and
 * leading bytes.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import okhttp3.HttpUrl
import okhttp3.MediaType

internal data class GoodsDetailImageCompletedDownload(
    val imageUrl: HttpUrl,
    val contentType: MediaType?,
    val etag: String?,
    val bodyBytes: Long,
    val prefixBytes: ByteArray,
)
