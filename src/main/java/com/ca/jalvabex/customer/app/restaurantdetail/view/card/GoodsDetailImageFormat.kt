/*
 * Format classes, each with the lowercase string used in reports and hashes.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

enum class GoodsDetailImageFormat(val reportValue: String) {
    WEBP("webp"),
    OTHER("other"),
    UNKNOWN("unknown")
}
