/*
 * Builds styled text for order list cards by formatting a string resource, finding the inserted
 * value in the result with indexOf, and putting spans from that index. The PIN code text enlarges
 * the code and may also set a typeface on it, while the goods line colours and bolds everything
 * from the price to the end. The nullable overload only turns null price and unit into empty
 * strings and hands them to the plain one.
 */
package com.ca.jalvabex.android.orders.list.ktx

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R

import com.ca.jalvabex.model.order.list.ConfirmationCodeBean
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatHelper

internal fun ConfirmationCodeBean?.getPinCodeDesc(context: Context): CharSequence {
    // A null bean or a null, empty or blank code returns empty text before isHideCode is read, so
    // a hidden order with no code shows nothing rather than the remarks text.
    val code = this?.code?.let { if (it.isNotNullOrEmptyOrBlank()) it else null }
            ?: return ""

    // isHideCode is nullable, and only an explicit true swaps the code for the remarks string;
    // null or false shows the code.
    if (isHideCode == true) {
        return context.getString(R.string.order_list_pin_code_additional_remarks)
    }

    val desc = context.getString(R.string.order_list_pin_code_prompt_desc_regex, code)
    // The span covers the first place the code's characters appear in the formatted text; for
    // example "Code 4821" with code "4821" gives index 5 and end 9.
    val pinCodeIndex = desc.indexOf(code)
    val pinCodeEnd = pinCodeIndex + code.length
    val spannableString = SpannableString(desc)
    // INCLUSIVE_EXCLUSIVE means text inserted at the start of the range takes the enlarged size
    // and text inserted at its end does not.
    spannableString.setSpan(
            RelativeSizeSpan(1.65f),
            pinCodeIndex,
            pinCodeEnd,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    // The typeface span is added only when the helper returns a typeface. TypefaceSpan(Typeface)
    // exists from API 28, so older devices get only the "sans-serif" family name and not the
    // returned typeface.
    TextStyleCompatHelper.getTypeFaceBold()?.also {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            spannableString.setSpan(
                    TypefaceSpan(it),
                    pinCodeIndex,
                    pinCodeEnd,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        } else {
            spannableString.setSpan(
                    TypefaceSpan("sans-serif"),
                    pinCodeIndex,
                    pinCodeEnd,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }
    return spannableString
}

/**
 * 获取此订单的商品总数和金额信息
 *
 */
internal fun getGoodsAndPriceInfo(
        context: Context,
        goodsTotal: Int? = 1,
        price: String = "",
        unit: String = ""
): CharSequence? {
    // goodsTotal fills the resource's first placeholder and unit followed by price fills the
    // second; String.format uses the default locale.
    return String.format(
            context.resources.getString(R.string.order_list_goods_price_info),
            goodsTotal,
            unit + price
    ).let { desc ->
        val spannableString = SpannableStringBuilder(desc)
        // Styling runs from the first place unit+price appears to the end of the text, so any
        // resource text after the price is styled too. With both defaults empty, indexOf returns 0
        // and the whole line is coloured and bold.
        val spannableSubStart = desc.indexOf(unit + price, 0)
        val spannableSubEnd = desc.length
        spannableString.setSpan(
                ForegroundColorSpan(
                        ContextCompat.getColor(
                                context,
                                R.color.common_color_1B1D1D
                        )
                ),
                spannableSubStart,
                spannableSubEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                spannableSubStart,
                spannableSubEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString
    }
}

/**
 * The same text for the list cards, whose models carry price and unit as nullable strings; a null
 * one is taken as empty, as the defaults above. Its JVM name differs, for on the JVM it has the same
 * signature as the function above.
 */
@JvmName("getGoodsAndPriceInfoOfNullable")
internal fun Context.getGoodsAndPriceInfo(goodsTotal: Int?, price: String?, unit: String?): CharSequence? {
    return getGoodsAndPriceInfo(this, goodsTotal, price ?: "", unit ?: "")
}
