/*
 * Builds the display name of a package coupon as one styled SpannedString. Price and title go in
 * first. The price span and the bold span are set right after their text is appended, so they
 * cover only what came before. A non-breaking space is then appended and covered by an image span,
 * which draws the multiply icon in its place. The formatted quantity text comes last.
 */
package com.ca.jalvabex.customer.app.p_coupon.common.extension

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.toInt2
import com.ca.jalvabex.customer.R

// Builds "<price><fixed> <package title> × <quantity>": the price is red, everything before the multiply icon is bold.
fun getPackageCouponName(
    context: Context,
    packageTitle: String?,
    fixed: String?,
    quantity: String?
): SpannedString {
    val spannableStroke = SpannableStringBuilder()

    val priceSpan =
        ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_color_FE3333))
    val priceStart = spannableStroke.length
    spannableStroke.append(ApplicationMemory.getInstance().priceUnit + fixed)
    // The price span ends at the current length, so the title added next stays uncoloured.
    spannableStroke.setSpan(priceSpan, priceStart, spannableStroke.length, SPAN_INCLUSIVE_EXCLUSIVE)

    // A null or blank title is skipped, so no extra space or title appears.
    if (packageTitle?.isNotNullOrEmptyOrBlank() == true) {
        // The non-breaking space keeps the price and the title from wrapping apart.
        spannableStroke.append("\u00A0").append(packageTitle)
    }
    // Example: price unit "$" with fixed "5" and title "Combo" gives length 8, so bold covers
    // [0,8) and the quantity text stays regular.
    spannableStroke.setSpan(StyleSpan(Typeface.BOLD), 0, spannableStroke.length, SPAN_EXCLUSIVE_EXCLUSIVE)
    spannableStroke.append("\u00A0")
    spannableStroke.apply {
        val drawable = CustomImageSpan(
            context,
            R.mipmap.voucher_multiply_by_black_icon,
            dp2px(6),
            dp2px(6),
            dp2px(3),
            dp2px(3)
        )
        // lastIndex is the space just appended, so the span covers one character ([8,9) in the
        // example) and the icon replaces it.
        setSpan(drawable, lastIndex, spannableStroke.length, SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // The quantity passes through toInt2 with 1 as its argument before it fills ui_voucher_number.
    spannableStroke.append(context.getString(R.string.ui_voucher_number, quantity.toInt2(1)))

    // Copies the builder into an immutable spanned string.
    return SpannedString(spannableStroke)
}
