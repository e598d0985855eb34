package com.ca.jalvabex.domain.restaurant.ktx

import android.text.SpannableStringBuilder
import com.jalvabex.utils.ktx.getEstimatePrice as formatEstimatePrice
import com.jalvabex.utils.ktx.getSpannableStringPrice as formatSpannablePrice

/**
 * 价格显示：货币符号和小数部分用小字体，整数部分用大字体（单位 dp）。
 * The formatting is the one of com.jalvabex.utils.ktx; these forms also take the currency as the
 * receiver.
 */
fun getEstimatePrice(
    currency: String?,
    estimatedPrice: String?,
    smallSize: Int = 10,
    bigSize: Int = 12
): SpannableStringBuilder {
    return formatEstimatePrice(currency, estimatedPrice, smallSize, bigSize)
}

/**
 * [estimatedPrice] may already carry the currency symbol; it is not repeated.
 */
@JvmName("getCurrencyEstimatePrice")
fun String?.getEstimatePrice(
    estimatedPrice: String?,
    smallSize: Int = 10,
    bigSize: Int = 12
): SpannableStringBuilder {
    return formatEstimatePrice(this, estimatedPrice, smallSize, bigSize)
}

fun getSpannableStringPrice(
    currency: String?,
    price: String?,
    smallSize: Int,
    bigSize: Int
): SpannableStringBuilder {
    return formatSpannablePrice(currency, price, smallSize, bigSize)
}

@JvmName("getCurrencySpannableStringPrice")
fun String?.getSpannableStringPrice(
    price: String?,
    smallSize: Int,
    bigSize: Int
): SpannableStringBuilder {
    return formatSpannablePrice(this, price, smallSize, bigSize)
}
