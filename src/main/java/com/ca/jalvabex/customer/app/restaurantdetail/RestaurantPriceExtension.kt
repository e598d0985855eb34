/*
 * Builds price text with a small currency symbol and a large amount. It works for the two goods
 * detail beans and for a bare currency and price, and each function hands its currency and price
 * to getSpannableStringPrice.
 */
package com.ca.jalvabex.customer.app.restaurantdetail

import android.text.SpannableStringBuilder
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.jalvabex.utils.ktx.getSpannableStringPrice
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailsBean as RestaurantGoodsDetailsBean

/**
 * 商品价格：货币符号和小数部分用小字 [smallSize]，整数部分连同小数点用大字 [bigSize]（dp）。
 * The price is the order price (the activity price when the goods has one).
 */
fun GoodsDetailsBean.getSpannablePrice(smallSize: Int, bigSize: Int): SpannableStringBuilder {
    return getSpannableStringPrice(getCurrency(), getOrderPrice(), smallSize, bigSize)
}

/**
 * Does the same for the restaurant detail module's goods bean, reading its currency and orderPrice
 * properties.
 */
fun RestaurantGoodsDetailsBean.getSpannablePrice(smallSize: Int, bigSize: Int): SpannableStringBuilder {
    return getSpannableStringPrice(currency, orderPrice, smallSize, bigSize)
}

/**
 * 小字货币符号 + 大字价格，接收者是货币符号，例如 "CA$"。
 */
fun String?.getSmallCurrencyBigPrice(price: String?, smallSize: Int, bigSize: Int): SpannableStringBuilder {
    return getSpannableStringPrice(this, price, smallSize, bigSize)
}

/**
 * The extension above compiles to a static method with the same JVM signature. The separate JVM
 * name keeps the two from clashing.
 */
@JvmName("getSmallCurrencyBigPriceOf")
fun getSmallCurrencyBigPrice(currency: String?, price: String?, smallSize: Int, bigSize: Int): SpannableStringBuilder {
    return currency.getSmallCurrencyBigPrice(price, smallSize, bigSize)
}
