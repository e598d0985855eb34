/*
 * Builds styled VIP slogan text. Each function loads a string resource, lays text spans over it,
 * and swaps a placeholder substring for the VIP logo image. Both functions find their ranges with
 * indexOf on the finished text. So the template must contain the placeholder string, and in the
 * price variant also the price, or the computed start becomes -1 before it reaches setSpan.
 */
package com.ca.jalvabex.customer.app.p_vip.ktx

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px

import com.ca.jalvabex.customer.R
import ca.jalvabex.common.ui.VerticalCenterSpan

/**
 * 获取带图指定图标的Slogan
 */
fun getVipSavedStyleSlogan(
    context: Context,
    vipLogoRes: Int,
    smallTextSize: Int = dp2px(13),
    placeHolderStr: Int = R.string.vip_logo_place_holder,
    templateStr: Int = R.string.vip_order_no_saved
): SpannableString {
    val rightsInsteadStrSpan = SpannableString(context.getString(templateStr))
    // Every character gets the small, vertically centred size first. The image span set next
    // covers only the placeholder range.
    rightsInsteadStrSpan.setSpan(
        VerticalCenterSpan(
            fontSize = smallTextSize.toFloat()
        ),
        0,
        rightsInsteadStrSpan.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    val placeHolder = context.getString(placeHolderStr)
    // indexOf returns the first match, so only the first copy of the placeholder becomes the logo.
    val placeHolderIndex = rightsInsteadStrSpan.indexOf(placeHolder)
    rightsInsteadStrSpan.setSpan(
        CenterImageSpan(context, vipLogoRes),
        placeHolderIndex,
        placeHolderIndex + placeHolder.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return rightsInsteadStrSpan
}

/**
 * 获取已省xx价格(变大变色VIP样式)
 */
fun getOrderVipSavedSlogan(
    context: Context,
    priceStr: String?,
    vipLogoRes: Int,
    @ColorRes bigTextColor: Int,
    smallTextSize: Int = dp2px(13),
    bigTextSize: Int = dp2px(20),
    placeHolderStr: Int = R.string.vip_logo_place_holder,
    templateStr: Int = R.string.vip_order_had_saved
): CharSequence {
    // A null price turns into an empty string, which indexOf finds at 0, so the big-size and
    // colour spans then cover nothing.
    val price = priceStr.orEmpty()
    val placeHolder = context.getString(placeHolderStr)
    val rightsInsteadStrSpan = SpannableString(context.getString(templateStr, price))
    // Worked case: if the formatted text is 20 characters long and a 3-character price starts at
    // 6, the big spans cover 6–9 and the small centred spans cover 0–6 and 9–20.
    val orderSavedPriceStartIndex = rightsInsteadStrSpan.indexOf(price)
    rightsInsteadStrSpan.setSpan(
        AbsoluteSizeSpan(bigTextSize),
        orderSavedPriceStartIndex,
        orderSavedPriceStartIndex + price.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    rightsInsteadStrSpan.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, bigTextColor)),
        orderSavedPriceStartIndex,
        orderSavedPriceStartIndex + price.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // Same lookup as above, so it gives the same index. The leading small span runs from the start
    // of the text up to the price.
    val orderSavedStartIndex = rightsInsteadStrSpan.indexOf(price)
    rightsInsteadStrSpan.setSpan(
        VerticalCenterSpan(fontSize = smallTextSize.toFloat(), verticalSpacing = dp2px(1).toFloat()),
        0,
        orderSavedStartIndex,
        Spanned.SPAN_INCLUSIVE_INCLUSIVE
    )
    // Skipped when the price ends the text, so no empty trailing span is set.
    if (rightsInsteadStrSpan.length > orderSavedStartIndex + price.length) {
        rightsInsteadStrSpan.setSpan(
            VerticalCenterSpan(
                fontSize = smallTextSize.toFloat(),
                verticalSpacing = dp2px(1).toFloat()
            ),
            orderSavedStartIndex + price.length,
            rightsInsteadStrSpan.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
    }
    val placeHolderIndex = rightsInsteadStrSpan.indexOf(placeHolder)
    rightsInsteadStrSpan.setSpan(
        CenterImageSpan(context, vipLogoRes),
        placeHolderIndex,
        placeHolderIndex + placeHolder.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return rightsInsteadStrSpan
}
