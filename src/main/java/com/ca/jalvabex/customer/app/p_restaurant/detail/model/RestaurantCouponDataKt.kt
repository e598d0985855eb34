/*
 * Builds styled coupon labels as SpannedStrings in two forms. The fixed-amount form has a currency
 * unit, a bold amount and an optional title; the percent form has a bold rate, a localized
 * discount word and an optional title. Sizes are given in dp and turned into pixels with dp2px,
 * and the smaller trailing text gets a VerticalCenterSpan so it lines up with the larger figure.
 * Both builders return an empty SpannedString when their main value is null, whatever the other
 * arguments are. getPercentStr chooses the rate format by the cached app language.
 */
@file:JvmName("RestaurantCouponDataKt")

package com.ca.jalvabex.customer.app.p_restaurant.detail.model

import android.content.Context
import android.graphics.Typeface
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.utils.NumberUtil
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ui.VerticalCenterSpan

import com.ca.jalvabex.android.vip.common.subZeroAndDot
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.FTApplication

internal fun getCouponDisplayFixedContentV2(
    fixed:String?,
    unit:String?,
    title:String?,
    bigTextSize: Int = 14,
    smallTextSize: Int = 10,
    middleTextSize: Int = 11,
    ): SpannedString {
    return if(fixed != null) {
        buildSpannedString {
            inSpans(AbsoluteSizeSpan(dp2px(smallTextSize))) {
                // With no unit given, the price unit held in ApplicationMemory is used.
                append(unit ?: ApplicationMemory.getInstance().getPriceUnit())
            }
            inSpans(
                AbsoluteSizeSpan(dp2px(bigTextSize)),
                StyleSpan(Typeface.BOLD)
            ) {
                append(subZeroAndDot(fixed))
            }
            if(title != null) {
                inSpans(
                    AbsoluteSizeSpan(dp2px(middleTextSize)),
                    VerticalCenterSpan(dp2px(middleTextSize))
                ) {
                    append(title)
                }
            }
        }
    } else {
        buildSpannedString {  }
    }
}

internal fun getCouponDisplayPercentContentV2(
    context: Context,
    percent:String?,
    title:String?,
    bigTextSize: Int = 14,
    smallTextSize: Int = 11
): SpannedString {
    return if(percent != null){
        buildSpannedString {
            inSpans(
                AbsoluteSizeSpan(dp2px(bigTextSize)),
                StyleSpan(Typeface.BOLD)
            ) {
                append(getPercentStr(percent))
            }
            inSpans(
                AbsoluteSizeSpan(dp2px(smallTextSize)),
                VerticalCenterSpan(dp2px(smallTextSize))
            ) {
                append(context.getString(R.string.get_coupon_discount))
                // The space keeps the title apart from the discount word inside the same small
                // span.
                if (title != null) append(" $title")
            }
        }
    }else{
        buildSpannedString {  }
    }
}

/**
 * 中文是打几折，英文是percent
 */
private fun getPercentStr(percent:String):String {
    // 0.0 is passed as the fallback value for text that cannot be converted.
    val percentValue = NumberUtil.convertToDouble(percent, 0.0)
    val value = FTApplication.getApp().run {
        // Chinese shows the remaining fraction in tenths, while other languages show the
        // percentage taken off. For "0.2" that is (1 - 0.2) * 10 = 8 versus 0.2 * 100 = 20, each
        // rounded to two places and passed through subZeroAndDot.
        if(InternationalLanguageManager.getInstance().isCachedChineseLanguage(this)){
            subZeroAndDot(NumberUtil.roundScale2ToString((1 - percentValue) * 10))
        }else{
            subZeroAndDot(NumberUtil.roundScale2ToString(percentValue * 100))
        }
    }
    return value
}
