package com.ca.jalvabex.android.wallet.extension

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import androidx.core.text.inSpans
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.login.R
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.extension.convertToChineseDiscount
import ca.jalvabex.common.extension.convertToEnglishDiscount
import ca.jalvabex.common.ktx.trimTrailingZeros
import com.ca.jalvabex.model.coupon.Coupon
import java.math.RoundingMode

/*
 * Price texts of the wallet recharge gifts (the super-coupon price rules, with the language taken
 * from the given context).
 */

/**
 * A percent coupon: its card's percent is a number above 0.
 */
private fun Coupon.isPercentGift(): Boolean =
    (card?.percentString?.toDoubleOrNull() ?: 0.0) > 0.0

/**
 * 折扣券在非中文环境下展示英文折扣（如 "5% off"）及其后缀
 */
fun Coupon.isShowEnPercent(context: Context): Boolean =
    isPercentGift() && !InternationalLanguageManager.getInstance().isCachedChineseLanguage(context)

/**
 * 券面额文案: a percent coupon shows its discount (Chinese "x折" or English "x% off"); otherwise the
 * currency (the card's, else the app's price unit) and the fixed amount, the decimals at
 * [decimalSize] when [isSmallDecimal]. Neither value gives empty text.
 */
fun Coupon.getSuperCouponDisplayPrice(
    context: Context,
    priceSize: Int,
    currencySize: Int,
    percentSize: Int,
    decimalSize: Int,
    isSmallDecimal: Boolean
): SpannedString {
    val percent = card?.percentString?.toDoubleOrNull()
    if (percent != null && percent > 0.0) {
        val showEn = isShowEnPercent(context)
        return SpannedString(SpannableStringBuilder().apply {
            inSpans(AbsoluteSizeSpan(priceSize), StyleSpan(Typeface.BOLD)) {
                append(
                    if (showEn) percent.convertToEnglishDiscount().trimTrailingZeros()
                    else percent.convertToChineseDiscount().trimTrailingZeros()
                )
            }
            if (!showEn) {
                inSpans(AbsoluteSizeSpan(percentSize), StyleSpan(Typeface.NORMAL)) {
                    append(context.getText(R.string.restaurant_detail_coupon_discount))
                }
            }
        })
    }
    val fixed = card?.fixedDisplay?.toBigDecimalOrNull()?.setScale(2, RoundingMode.HALF_UP)
        ?.toString()?.trimTrailingZeros() ?: return SpannedString("")
    return SpannedString(SpannableStringBuilder().apply {
        inSpans(AbsoluteSizeSpan(currencySize), StyleSpan(Typeface.BOLD)) {
            append(card?.currency?.takeIf { it.isNotNullOrEmptyOrBlank() }
                ?: ApplicationMemory.getInstance().getPriceUnit())
        }
        appendAmount(fixed, priceSize, decimalSize, isSmallDecimal)
    })
}

/**
 * 积分礼品面额文案: the currency (else the app's price unit) at [currencySize], then the amount at
 * [priceSize]; a missing amount gives the currency alone.
 */
fun getSuperCouponDisplayPrice(
    priceSize: Int,
    currencySize: Int,
    amount: String?,
    currency: String?
): SpannedString {
    return SpannedString(SpannableStringBuilder().apply {
        inSpans(AbsoluteSizeSpan(currencySize), StyleSpan(Typeface.BOLD)) {
            append(currency?.takeIf { it.isNotNullOrEmptyOrBlank() }
                ?: ApplicationMemory.getInstance().getPriceUnit())
        }
        amount?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
            appendAmount(it.trimTrailingZeros(), priceSize, priceSize, false)
        }
    })
}

/**
 * With [isSmallDecimal] the dot and decimals go at [decimalSize] ("12.5": "12" big, ".5" small).
 */
private fun SpannableStringBuilder.appendAmount(
    text: String,
    priceSize: Int,
    decimalSize: Int,
    isSmallDecimal: Boolean
) {
    val dotIndex = text.indexOf(".")
    if (!isSmallDecimal || dotIndex == -1) {
        inSpans(AbsoluteSizeSpan(priceSize), StyleSpan(Typeface.BOLD)) { append(text) }
    } else {
        inSpans(AbsoluteSizeSpan(priceSize), StyleSpan(Typeface.BOLD)) { append(text.substring(0, dotIndex)) }
        inSpans(AbsoluteSizeSpan(decimalSize), StyleSpan(Typeface.BOLD)) { append(text.substring(dotIndex)) }
    }
}
