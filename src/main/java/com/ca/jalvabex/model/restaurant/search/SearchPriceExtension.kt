/*
 * Builds the spannable prices for search items. Both extensions end in the shared utility imported
 * as buildSpannablePrice, which takes the currency symbol as its first argument, then the price
 * and the small and big text sizes.
 */
package com.ca.jalvabex.model.restaurant.search

import android.text.SpannableStringBuilder
import com.jalvabex.utils.ktx.getSpannableStringPrice as buildSpannablePrice

/**
 * 价格显示：货币符号和小数部分用小字，整数部分连同小数点用大字。
 * 接收者是货币符号，例如 "CA$"。
 */
fun String?.getSpannableStringPrice(price: String?, smallSize: Int, bigSize: Int): SpannableStringBuilder {
    return buildSpannablePrice(this, price, smallSize, bigSize)
}

/**
 * 联想商品的价格，字号同 [getSpannableStringPrice]：sizeOne 小字，sizeTwo 大字。
 */
fun RestaurantSuggestGoodsBean.getSpannablePrice(sizeOne: Int, sizeTwo: Int): SpannableStringBuilder {
    return currency.getSpannableStringPrice(price, sizeOne, sizeTwo)
}
