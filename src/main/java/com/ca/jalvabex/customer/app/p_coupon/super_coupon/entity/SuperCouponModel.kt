/*
 * Extension functions that decide how a coupon's value is shown and build styled text for it.
 * getSuperCouponDisplayPrice is the entry point. A coupon whose percentString parses to a positive
 * number shows its discount, formatted by getDifferentDisplayPercent in English or Chinese style
 * as isShowEnPercent decides from the cached app language. Any other coupon shows its currency and
 * the getDisplayFixed amount, and a coupon with neither gets empty text.
 */
package com.ca.jalvabex.customer.app.p_coupon.super_coupon.entity

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import androidx.core.text.inSpans
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.extension.convertToChineseDiscount
import ca.jalvabex.common.extension.convertToEnglishDiscount
import ca.jalvabex.common.ktx.trimTrailingZeros
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.couponsV2.module.getDisplayFixed
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.model.coupon.Coupon

/**
 * 是否超级优惠券类型的倒计时
 */
fun List<Coupon>.isNeedStartCountDown(): Boolean {
    // Only an explicit false counts: a coupon with no validity colour, or whose check returns
    // null, never starts the countdown.
    return this.any { it.validityTimeContentColor?.isCouponOverdue() == false }
}

/**
 * 判断是否是超级优惠券 折扣类型
 */
fun Coupon.isPercentOfSuperCoupon(): Boolean {
    // Missing card, a missing or non-numeric percentString, and zero or negative values all give
    // false.
    return card?.percentString?.toDoubleOrNull()?.let { return it > 0.0 } ?: false
}

/**
 * 判断 满减或折扣型超级优惠券 是否要展示例如5 off「Discount」
 */
fun Coupon.isShowEnPercent(): Boolean {
    // Only percent coupons can use the English form, and only when the cached language is not
    // Chinese.
    return isPercentOfSuperCoupon() && !InternationalLanguageManager.getInstance()
        .isCachedChineseLanguage(FTApplication.getApp())
}

/**
 * 超级优惠券不同语言的折扣的范围展示，格式为 <折扣> off + <Discount> 或 <折> off
 */
fun Coupon.getDifferentDisplayPercent(): String? {
    // Null when percentString is absent or not numeric; otherwise both branches trim trailing
    // zeros after converting.
    return card?.percentString?.toDoubleOrNull()
        ?.let { if (isShowEnPercent()) it.convertToEnglishDiscount().trimTrailingZeros() else it.convertToChineseDiscount().trimTrailingZeros() }
}

/**
 *  超级优惠券处理文案
 */
fun Coupon.getSuperCouponDisplayPrice(
    priceSize: Int = 24.dp2px(),
    currencySize: Int = 14.dp2px(),
    percentSize: Int = 14.dp2px(),
    decimalSize: Int = 14.dp2px(),
    isSmallDecimal: Boolean = true
): SpannedString {
    // This check guarantees percentString parses, so the percent text appended below is not null.
    if (isPercentOfSuperCoupon()) {
        return SpannableStringBuilder().apply {
            inSpans(
                AbsoluteSizeSpan(priceSize),
                StyleSpan(Typeface.BOLD),
            ) {
                append(getDifferentDisplayPercent())
            }
            // Chinese style adds the localized discount suffix in the smaller percentSize with
            // normal weight; English style adds nothing here.
            if (!isShowEnPercent()) {
                inSpans(
                    AbsoluteSizeSpan(percentSize),
                    StyleSpan(Typeface.NORMAL),
                ) {
                    //处理4折
                    append(FTApplication.getApp().getText(R.string.restaurant_detail_coupon_discount))
                }
            }
        }.let {
            // Copies the builder into an immutable SpannedString, so callers cannot change the
            // spans.
            SpannedString(it)
        }
    }

    // A null fixed amount skips this block and falls through to the empty result.
    getDisplayFixed()?.let { fixed ->
        return SpannableStringBuilder().apply {
            // Uses the card currency when it is non-blank, otherwise the app-wide price unit.
            inSpans(
                AbsoluteSizeSpan(currencySize),
                StyleSpan(Typeface.BOLD),
            ) {
                //货币
                append(card?.currency?.takeIf { it.isNotNullOrEmptyOrBlank() }
                    ?: ApplicationMemory.getInstance().getPriceUnit())
            }
            val fixedText = fixed.trimTrailingZeros()
            if (!isSmallDecimal) {
                inSpans(
                    AbsoluteSizeSpan(priceSize),
                    StyleSpan(Typeface.BOLD),
                ) {
                    append(fixedText)
                }
            } else {
                // With isSmallDecimal, "12.5" has dotIndex 2, so "12" is drawn at priceSize and
                // ".5" at decimalSize; a value with no dot is drawn whole at priceSize.
                val dotIndex = fixedText.indexOf(".")
                if (dotIndex == -1) {
                    inSpans(
                        AbsoluteSizeSpan(priceSize),
                        StyleSpan(Typeface.BOLD),
                    ) {
                        append(fixedText)
                    }
                } else {
                    inSpans(
                        AbsoluteSizeSpan(priceSize),
                        StyleSpan(Typeface.BOLD),
                    ) {
                        append(fixedText.substring(0, dotIndex))
                    }
                    inSpans(
                        AbsoluteSizeSpan(decimalSize),
                        StyleSpan(Typeface.BOLD),
                    ) {
                        append(fixedText.substring(dotIndex, fixedText.length))
                    }
                }

            }
        }.let { SpannedString(it) }
    }
    // Reached only for non-percent coupons with no fixed amount.
    return SpannedString("")
}
