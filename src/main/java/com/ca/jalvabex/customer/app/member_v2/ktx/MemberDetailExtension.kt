/*
 * Builds display data for the member detail page. One helper converts any object into another type
 * by writing it to JSON with Gson and reading it back. The other fills a localized slogan with a
 * unit and a price, styles those two pieces with size, bold and color spans, and draws an icon
 * over a placeholder.
 */
package com.ca.jalvabex.customer.app.member_v2.ktx

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.cache.ApplicationMemory

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_vip.ktx.CenterImageSpan
import com.google.gson.GsonBuilder

import java.lang.reflect.Type

/**
 * Copies the receiver into the requested type, matching fields by their serialized names. The
 * caller picks T, and Gson's result is not checked against it.
 */
fun <T : Any?> Any.parseBenefitInfoByType(type: Type): T {
    // Writing and reading share this configuration, so nulls are written out explicitly and Date
    // fields use the same pattern both ways.
    val gson = GsonBuilder().apply {
        serializeNulls()
        enableComplexMapKeySerialization()
        setDateFormat("yyyy-MM-dd HH:mm:ss:SSS")
    }.create()
    val jsonString = gson.toJson(this)
    return gson.fromJson(jsonString, type)
}

//会员详情页面 顶部 副标题 富文本
fun getMemberDetailTopViewSlogan(
    context: Context,
    unitStr: String?,
    priceStr: String?,
    @DrawableRes vipLogoRes: Int = R.drawable.member_detail_top_view_vip_icon,
    @ColorRes priceTextColor: Int = R.color.common_color_FF3458,
    amountUnitTextSize: Int = 16.dp2px().toInt(),
    amountPriceTextSize: Int = 21.dp2px().toInt(),
    @StringRes allStr: Int = R.string.vip_buy_slogan_had_saved,
    @StringRes placeHolderStr: Int = R.string.vip_logo_place_holder
): CharSequence {
    // A null unitStr falls back to the app-wide price unit. The two strings are joined into one
    // format argument, and each is then located by indexOf, which finds only its first occurrence
    // in the text.
    val priceUnit = priceStr ?: ""
    val unit = unitStr ?: ApplicationMemory.getInstance().priceUnit
    val placeHolder = context.getString(placeHolderStr)
    // For example, unit "$" and priceStr "12.5" make the single format argument "$12.5". The spans
    // below then locate "$" and "12.5" separately in the result.
    val text = context.getString(allStr,  unit + priceUnit)
    return SpannableString(text).apply {
        val unitStartIndex = text.indexOf(unit)
        val unitEndIndex = unitStartIndex + unit.length
        // The unit gets the smaller size, 16dp by default, while the price gets 21dp. Both are
        // bold and use the same color resource.
        setSpan(
            AbsoluteSizeSpan(amountUnitTextSize),
            unitStartIndex,
            unitEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setSpan(
            StyleSpan(Typeface.BOLD),
            unitStartIndex,
            unitEndIndex,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        val foregroundColor = ContextCompat.getColor(context, priceTextColor)
        setSpan(
            ForegroundColorSpan(foregroundColor),
            unitStartIndex,
            unitEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A null priceStr became an empty string, and indexOf returns 0 for it. The price spans
        // then cover no characters.
        val priceStartIndex = text.indexOf(priceUnit)
        val priceEndIndex = priceStartIndex + priceUnit.length
        setSpan(
            AbsoluteSizeSpan(amountPriceTextSize),
            priceStartIndex,
            priceEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setSpan(
            StyleSpan(Typeface.BOLD),
            priceStartIndex,
            priceEndIndex,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        val priceForegroundColor = ContextCompat.getColor(context, priceTextColor)
        setSpan(
            ForegroundColorSpan(priceForegroundColor),
            priceStartIndex,
            priceEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //添加 VIP 图标
        val placeHolderStartIndex = text.indexOf(placeHolder)
        val placeHolderEndIndex = placeHolderStartIndex + placeHolder.length
        // The icon replaces the placeholder characters visually, so it appears only where the
        // placeholder text occurs in the formatted slogan.
        setSpan(
            CenterImageSpan(context, vipLogoRes),
            placeHolderStartIndex,
            placeHolderEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
