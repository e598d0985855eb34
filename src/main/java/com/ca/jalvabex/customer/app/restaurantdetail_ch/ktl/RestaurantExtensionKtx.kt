@file:JvmName("RestaurantExtensionKtxKt")

package com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl

import android.content.Context
import android.view.View
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.metrics.SentryMetrics
import com.ca.jalvabex.model.restaurant.detail.GoodsCategoryBean
import java.util.UUID

/**
 * Shared helpers of the restaurant pages: sentry steps, add-to-cart animation start points,
 * shipping type checks and the first page of the goods list.
 */

/** Size of the flying ball of the add-to-cart animation, centred on the tapped view. */
private const val ADD_CART_BALL_SIZE_DP = 22

/** Goods count the first goods-list request covers before the rest is loaded. */
private const val GOODS_FIRST_PAGE_MAX_COUNT = 6

/**
 * Adds a sentry step for [event] with the given parameters; null values are kept as they are.
 */
fun sendSentryMetrics(event: String, vararg parameters: Pair<String, Any?>) {
    val extra = linkedMapOf<String, Any?>()
    parameters.forEach {
        extra[it.first] = it.second
    }
    SentryMetrics.addStepMetricsInfo(event, "restaurant", extra)
}

/**
 * The same step, with the event as the receiver (`event.sendSentryMetrics(...)`).
 */
@JvmName("sendSentryMetricsOf")
fun String.sendSentryMetrics(vararg parameters: Pair<String, Any?>) {
    sendSentryMetrics(this, *parameters)
}

/**
 * Window position where the add-to-cart animation starts: the ball is centred in the view.
 * A null view gives [0, 0].
 */
fun View?.getStartLocation(context: Context): IntArray {
    val location = IntArray(2)
    this?.let {
        it.getLocationInWindow(location)
        val ballSize = dp2px(ADD_CART_BALL_SIZE_DP)
        location[0] += (it.width - ballSize) / 2
        location[1] += (it.height - ballSize) / 2
    }
    return location
}

@JvmName("getStartLocationOf")
fun getStartLocation(view: View?, context: Context): IntArray = view.getStartLocation(context)

/**
 * Window position of the view moved by the given offsets (no centring).
 */
fun View?.getViewStartLocation(context: Context, offsetX: Int, offsetY: Int): IntArray {
    val location = IntArray(2)
    this?.getLocationInWindow(location)
    location[0] += offsetX
    location[1] += offsetY
    return location
}

/**
 * A new id for one visit of a restaurant page, sent with its requests as the session id.
 */
fun getUid(): String = UUID.randomUUID().toString().replace("-", "")

/**
 * Share delivery (bulk) shipping types: 12 and 13.
 */
fun isShareDeliveryShippingType(shippingType: Int?): Boolean {
    return shippingType == 12 || shippingType == 13
}

@JvmName("isShareDeliveryShippingTypeOf")
fun Int?.isShareDeliveryShippingType(): Boolean = isShareDeliveryShippingType(this)

/**
 * Whether the brand recommendation of the restaurant is queried for [shippingType]: only once
 * per page, for a restaurant of a brand, not when the page was opened to order again, and not
 * for share delivery. A restaurant page also needs the shipping types of the restaurant; a
 * market page ([isMarket]) lists them elsewhere.
 */
fun isShowBrandRecommend(
    isBrandRecommendShowed: Boolean?,
    brandId: String?,
    shippingType: Int,
    isFromAgainOrder: Boolean?,
    supportShippingTypes: List<*>?,
    isMarket: Boolean = false
): Boolean {
    if (isBrandRecommendShowed == true || brandId.isNullOrBlank() || isFromAgainOrder == true) {
        return false
    }
    if (isShareDeliveryShippingType(shippingType)) {
        return false
    }
    return isMarket || !supportShippingTypes.isNullOrEmpty()
}

/**
 * Index of the last category the first goods request covers: categories are taken until their
 * goods reach [firstPageGoodsCount]; when they never do, every category (the last index).
 * An empty list gives 0.
 */
fun List<GoodsCategoryBean?>.getFirstPageCategoryListIndex(
    firstPageGoodsCount: Int = GOODS_FIRST_PAGE_MAX_COUNT
): Int {
    if (isEmpty()) {
        return 0
    }
    var count = 0L
    forEachIndexed { index, categoryBean ->
        count += (categoryBean?.count ?: 0).coerceAtLeast(0)
        if (count >= firstPageGoodsCount) {
            return index
        }
    }
    return lastIndex
}

@JvmName("getFirstPageCategoryListIndexOf")
fun getFirstPageCategoryListIndex(categoryList: List<GoodsCategoryBean?>): Int =
    categoryList.getFirstPageCategoryListIndex()
