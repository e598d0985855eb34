/*
 * Formats prices as spannable text in which the currency symbol and the decimal digits are small,
 * and the integer part plus the decimal point are large. getEstimatePrice strips the currency from
 * the raw string and passes both parts to getSpannableStringPrice, which rebuilds the text and
 * applies size spans given in dp.
 */
package com.jalvabex.utils.ktx

import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank

/**
 * 价格显示处理
 * @param currency 货币符号，如 "CA$"
 * @param estimatedPrice 显示的价格
 * @param smallSize 小字体 默认10dp
 * @param bigSize 大字体 默认12dp
 */
fun getEstimatePrice(currency: String?, estimatedPrice: String?, smallSize: Int = 10, bigSize: Int = 12): SpannableStringBuilder {
    if (!estimatedPrice.isNotNullOrEmptyOrBlank()) return SpannableStringBuilder("")
    // Every occurrence of the currency is removed, so "CA$12.50" becomes "12.50" before the symbol
    // is put back at the front.
    val price = if (currency.isNotNullOrEmptyOrBlank()) estimatedPrice!!.replace(currency!!, "") else estimatedPrice
    return getSpannableStringPrice(currency, price, smallSize, bigSize)
}

fun getSpannableStringPrice(currency: String?, totalPrice: String?, smallSize: Int, bigSize: Int): SpannableStringBuilder {
    val fullPrice = "${currency ?: ""}$totalPrice"
    if (!fullPrice.isNotNullOrEmptyOrBlank()) return SpannableStringBuilder("")
    val ssPrice = SpannableStringBuilder(fullPrice)
    val dollarLength = currency?.length ?: 0
    val priceLength = if (fullPrice.contains(".")) {
        fullPrice.substring(0, fullPrice.indexOf(".")).length
    } else {
        fullPrice.length
    }
    // 整数部分连同小数点使用大字体
    val priceEnd = if (priceLength >= fullPrice.length) {
        priceLength
    } else {
        priceLength + 1
    }
    if (dollarLength > 0) {
        ssPrice.setSpan(AbsoluteSizeSpan(smallSize.dp2px()), 0, dollarLength, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    if (priceEnd > dollarLength) {
        ssPrice.setSpan(AbsoluteSizeSpan(bigSize.dp2px()), dollarLength, priceEnd, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    if (fullPrice.length > priceEnd) {
        ssPrice.setSpan(AbsoluteSizeSpan(smallSize.dp2px()), priceEnd, fullPrice.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return ssPrice
}
