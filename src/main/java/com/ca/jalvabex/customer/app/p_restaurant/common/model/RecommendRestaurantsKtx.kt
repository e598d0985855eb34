package com.ca.jalvabex.customer.app.p_restaurant.common.model

import android.content.Context

/**
 * The line under the name of a recommended-restaurant card (home "recommend restaurants" card):
 * the delivery fee text, or the delivery time when the server sent no fee. The texts come
 * formatted from the server (they may hold simple HTML). [context] is kept for callers that
 * format it with resources; null when the restaurant has neither text.
 */
@Suppress("UNUSED_PARAMETER")
fun MiniRestaurantItemBean.getRecommendRestaurantsTagInfo(context: Context): String? {
    val simple = showSimpleData ?: return null
    return simple.shippingDesc?.takeIf { it.isNotBlank() }
        ?: simple.etaTimeStr?.takeIf { it.isNotBlank() }
}
