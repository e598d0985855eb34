/*
 * Holds what the pin code strip needs and turns the pin code into the styled text it shows.
 * getPinCodeDesc returns a fixed remark when the code is hidden, and an empty string when the code
 * is null or fails the blank check. Otherwise it formats a prompt around the code and enlarges and
 * tints the code part. It also sets the code in bold when a bold typeface is available.
 */
package com.ca.jalvabex.customer.app.p_order.detail.view.widgets

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.TypefaceSpan
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import com.ca.jalvabex.customer.R
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatHelper

data class OrderPinCodeModel(
    val pinCode: String?,
    val isHideCode: Boolean? = false,
    val isShowPinCodeIcon: Boolean = false,
    val isHasTopUpReadPacket: Boolean = false
) {

    fun getPinCodeDesc(context: Context): CharSequence {
        // A pin code that fails the check skips this block and falls through to the empty string
        // at the end.
        pinCode?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
            if (isHideCode == true) {
                return context.getString(R.string.order_pin_code_additional_remarks)
            }

            val content = context.getString(R.string.order_list_pin_code_prompt_desc_regex, it)
            // The spans cover the first occurrence of the code in the formatted prompt; for code
            // "A7" found at index 10, the spans cover 10 up to 12.
            val index = content.indexOf(it)
            val endIndex = index + it.length
            val spannable = SpannableString(content)
            // 1.65f draws the code at 165% of the surrounding text size.
            val sizeSpan = RelativeSizeSpan(1.65f)
            // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start of the range would take
            // the style and text inserted at the end would not.
            spannable.setSpan(sizeSpan, index, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_color_13C2C2)),
                index,
                endIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // When the helper returns no bold typeface, no typeface span is added and the code
            // keeps the default face. Inside this block, it is the typeface and no longer the pin
            // code.
            TextStyleCompatHelper.getTypeFaceBold()?.let {
                // The TypefaceSpan(Typeface) constructor exists only from API 28. Older versions
                // fall back to the sans-serif family name, which sets the family but not the bold
                // weight.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val typeface: Typeface = it
                    val typefaceSpan = TypefaceSpan(typeface)
                    spannable.setSpan(
                        typefaceSpan, index, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } else {
                    spannable.setSpan(
                        TypefaceSpan("sans-serif"), index, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
            return spannable
        }
        return ""
    }
}
