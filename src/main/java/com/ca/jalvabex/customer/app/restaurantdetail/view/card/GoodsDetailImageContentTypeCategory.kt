/*
 * Sorts image content types into four categories, each with the string it is reported as.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

internal enum class GoodsDetailImageContentTypeCategory(
    val reportValue: String,
) {
    IMAGE_WEBP("image/webp"),
    IMAGE_OTHER("image/other"),
    OTHER("other"),
    UNKNOWN("unknown"),
}
