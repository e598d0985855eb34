package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.getCompatColor

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.vip.VipPriceInfoData

/**
 * The renewal text of the VIP card: the renewal description plus the period string in the darker
 * colour, then the description in the lighter one (as the membership module's order card builds
 * it). A blank part is skipped, so the result can be empty. The one body for the create page's
 * and the membership module's order VIP cards.
 */
fun VipPriceInfoData.getRenewalDescCompat(context: Context): SpannedString {
    val builder = SpannableStringBuilder()
    if (renewalDescription.isNotNullOrEmptyOrBlank()) {
        val start = builder.length
        builder.append(renewalDescription)
        builder.append(context.getString(R.string.order_confirm_operator_period))
        // INCLUSIVE_EXCLUSIVE: text inserted at the span start takes the colour, text added at
        // its end does not.
        builder.setSpan(
            ForegroundColorSpan(context.getCompatColor(R.color.common_color_565656)),
            start,
            builder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
    if (description.isNotNullOrEmptyOrBlank()) {
        val start = builder.length
        builder.append(description)
        builder.setSpan(
            ForegroundColorSpan(context.getCompatColor(R.color.common_color_A9AAAF)),
            start,
            builder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
    return SpannedString(builder)
}
