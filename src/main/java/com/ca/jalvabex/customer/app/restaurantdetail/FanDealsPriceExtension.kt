package com.ca.jalvabex.customer.app.restaurantdetail

import android.text.SpannableStringBuilder

import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.jalvabex.utils.ktx.getEstimatePrice
import com.jalvabex.utils.ktx.getSpannableStringPrice
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailsBean as RestaurantGoodsDetailsBean

/** Size of the currency symbol and the decimals in the fan deals price. */
private const val FAN_DEALS_SECONDARY_PRICE_SIZE = 12

/**
 * 团好饭商品价格：货币符号和小数部分用小字，整数部分用 [primarySpSize]；
 * 没有划线价（价格单独显示）时整数部分用更大的 [primarySpSizeOnlyOne]。
 * The price is the order price (the activity price when the goods has one).
 */
fun GoodsDetailsBean.getFanDealsDisplayPrice(primarySpSize: Int, primarySpSizeOnlyOne: Int): SpannableStringBuilder {
    val bigSize = if (getDisplayDashPrice().isEmpty()) primarySpSizeOnlyOne else primarySpSize
    return getSpannableStringPrice(getCurrency(), getOrderPrice(), FAN_DEALS_SECONDARY_PRICE_SIZE, bigSize)
}

fun RestaurantGoodsDetailsBean.getFanDealsDisplayPrice(primarySpSize: Int, primarySpSizeOnlyOne: Int): SpannableStringBuilder {
    val bigSize = if (displayDashPrice.isNullOrEmpty()) primarySpSizeOnlyOne else primarySpSize
    return getSpannableStringPrice(currency, orderPrice, FAN_DEALS_SECONDARY_PRICE_SIZE, bigSize)
}

/**
 * 团好饭预估价标签文案：[label] 后接带货币符号（接收者）的 [estimatePrice]，如"到店自取预估 CA$9.99"；
 * 价格里已带的货币符号不重复。Blank prices give the label alone.
 */
fun String?.getDisplayFanDealsEstimatePrice(estimatePrice: String?, label: String): String {
    return "$label ${getEstimatePrice(this, estimatePrice)}".trim()
}
