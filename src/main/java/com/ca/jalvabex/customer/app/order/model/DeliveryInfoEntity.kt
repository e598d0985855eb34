/*
 * Parcelable delivery data that can build a one-line text from a string resource, with the
 * delivery name coloured and set in a medium typeface. Only the name's characters carry the
 * styling.
 */
package com.ca.jalvabex.customer.app.order.model

import android.os.Build
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import androidx.core.content.res.ResourcesCompat
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.FTApplication
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatHelper
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryInfoEntity(
    val deliveryIcon: String?,
    val deliveryName: String?,
    val deliverySaying: String?
): Parcelable{
    fun getDeliverSimpleText():CharSequence{
        // A null or blank name yields an empty string and no resource lookup.
        if (deliveryName.isNullOrEmptyOrBlank())
            return ""
        val showText = FTApplication.getApp().getString(R.string.order_confirm_delivery_simple_text,deliveryName)
        val spannableString = SpannableStringBuilder(showText)
        // Spans cover the first match of the name in the formatted text, so if the template's own
        // wording contains the name earlier, that earlier copy is styled.
        val startIndex = showText.indexOf(deliveryName!!)
        val endIndex = startIndex + deliveryName.length
        spannableString.setSpan(ForegroundColorSpan(ResourcesCompat.getColor(FTApplication.getApp().resources,
                R.color.common_color_333333,null)),startIndex,endIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val boldItalicSpanTime = createCustomTypeFace()
        spannableString.setSpan(boldItalicSpanTime,startIndex,endIndex,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    private fun createCustomTypeFace():TypefaceSpan{
        var boldItalicSpanTime:TypefaceSpan
        // The TypefaceSpan constructor that takes a Typeface exists only from API 28. Older
        // devices, or a null helper typeface, fall back to the sans-serif family name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            val typeFaceMiddle = TextStyleCompatHelper.getTypeFaceMiddle()
            boldItalicSpanTime = if (typeFaceMiddle != null) TypefaceSpan(typeFaceMiddle) else TypefaceSpan("sans-serif")
        }else boldItalicSpanTime = TypefaceSpan("sans-serif")
        return boldItalicSpanTime
    }
}
