/*
 * Holds what OrderPinCodeLayout displays and builds its styled text. Each describe function
 * returns an empty string when its value is blank. Otherwise it returns a SpannableString in which
 * the value is enlarged 1.65 times, tinted, and set bold when a bold typeface is available.
 */
package com.ca.jalvabex.android.orders.detail.views.widgets

import android.content.Context
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.P
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.TypefaceSpan
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatHelper

data class OrderPinCodeModel(
    val pinCode: String?,
    val isHideCode: Boolean? = false,
    val isShowPinCodeIcon: Boolean = false,
    val isHasTopUpReadPacket: Boolean = false,

    val takeNumber: String? = null,
    val takeNumberLabel: String? = null,
) {
    fun getPinCodeDesc(context: Context): CharSequence {
        val validPinCode = pinCode?.takeIf { it.isNotNullOrEmptyOrBlank() } ?: return ""

        // The blank check runs first, so a blank code still yields an empty string even when
        // hidden; when hidden, a fixed remark replaces the code entirely and no spans are applied.
        if (isHideCode == true) {
            return context.getString(R.string.order_pin_code_additional_remarks)
        }

        val pinCodeDesc = context.getString(R.string.order_list_pin_code_prompt_desc_regex, validPinCode)
        // The spans cover the first place the code appears in the formatted text; for example, in
        // "Code 1234" with code "1234", startIndex is 5 and endIndex is 9.
        val startIndex = pinCodeDesc.indexOf(validPinCode)
        val endIndex = startIndex + validPinCode.length

        return SpannableString(pinCodeDesc).apply {
            setSpan(
                RelativeSizeSpan(1.65f),
                startIndex,
                endIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_color_13C2C2)),
                startIndex,
                endIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // No bold span is added when getTypeFaceBold returns null. TypefaceSpan taking a
            // Typeface exists only from API 28 (P), so older devices get a "sans-serif" family
            // span instead.
            TextStyleCompatHelper.getTypeFaceBold()?.let { typeFace ->
                if (SDK_INT >= P) {
                    setSpan(
                        TypefaceSpan(typeFace),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } else {
                    setSpan(
                        TypefaceSpan("sans-serif"),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }

    fun getTakeNumberDesc(context: Context): CharSequence {
        val validTakeNumber = takeNumber?.takeIf { it.isNotNullOrEmptyOrBlank() } ?: return ""
        // Label, one space, then the number; a null label leaves a leading space. For example,
        // "No." and "A12" give "No. A12", with the span running from 4 to 7.
        val takeNo = "${takeNumberLabel.orEmpty()} $validTakeNumber"
        val startIndex = takeNo.indexOf(validTakeNumber)
        val endIndex = startIndex + validTakeNumber.length
        return SpannableString(takeNo).apply {
            setSpan(RelativeSizeSpan(1.65f), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // Unlike the pin code text, the color spans the whole string, label included, while
            // size and bold apply only to the number.
            setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_color_13C2C2)), 0, takeNo.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            TextStyleCompatHelper.getTypeFaceBold()?.let { typeFace ->
                if (SDK_INT >= P) {
                    setSpan(TypefaceSpan(typeFace), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                } else {
                    setSpan(TypefaceSpan("sans-serif"), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }
}
