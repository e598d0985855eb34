package com.ca.jalvabex.android.restaurant.search.views

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan

import ca.jalvabex.android.common.sp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.common.cache.ApplicationMemory

/**
 * Builds the coupon headline. A non-blank percentString takes priority over fixedDisplay. If both
 * are null or blank, the result is an empty SpannedString.
 */
internal fun getRestaurantListCouponDiscountString(
    context: Context,
    fixedDisplay: String?,
    currency: String?,
    percentString: String?
): SpannedString {
    val bigFontSize = sp2px(18)
    val smallFontSize = sp2px(10)

    val spanStringBuilder = SpannableStringBuilder()
    if (percentString.isNotNullOrEmptyOrBlank()) {
        val spans = arrayOf(
            AbsoluteSizeSpan(bigFontSize),
            StyleSpan(Typeface.BOLD)
        )
        var spanStart = spanStringBuilder.length
        spanStringBuilder.append(percentString)
        spans.forEach {
            // INCLUSIVE_EXCLUSIVE means text appended at the end is not covered by this span, so
            // each later append needs its own spans.
            spanStringBuilder.setSpan(it, spanStart, spanStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        spanStart = spanStringBuilder.length
        spanStringBuilder.append(context.getString(R.string.restaurant_list_coupon_percent))
        spanStringBuilder.setSpan(
            AbsoluteSizeSpan(smallFontSize),
            spanStart,
            spanStringBuilder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    } else if (fixedDisplay.isNotNullOrEmptyOrBlank()) {
        var spanStart = spanStringBuilder.length
        // A null or blank currency falls back to the app-wide priceUnit.
        spanStringBuilder.append(
            currency.takeIf { it.isNotNullOrEmptyOrBlank() } ?: ApplicationMemory.getInstance().priceUnit
        )
        arrayOf(
            AbsoluteSizeSpan(smallFontSize),
            StyleSpan(Typeface.NORMAL)
        ).forEach {
            spanStringBuilder.setSpan(it, spanStart, spanStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // fixedDisplay is non-null in this branch, so -1 here only means there is no dot. For
        // example, "12.50" becomes "12" at 18sp bold and ".50" at 10sp bold, with the dot kept in
        // the small part.
        val decimalSeparatorIndex = fixedDisplay?.indexOf(".") ?: -1
        if (decimalSeparatorIndex == -1) {
            spanStart = spanStringBuilder.length
            spanStringBuilder.append(fixedDisplay)
            arrayOf(
                AbsoluteSizeSpan(bigFontSize),
                StyleSpan(Typeface.BOLD)
            ).forEach {
                spanStringBuilder.setSpan(it, spanStart, spanStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } else {
            spanStart = spanStringBuilder.length
            spanStringBuilder.append(fixedDisplay?.substring(0, decimalSeparatorIndex))
            arrayOf(
                AbsoluteSizeSpan(bigFontSize),
                StyleSpan(Typeface.BOLD)
            ).forEach {
                spanStringBuilder.setSpan(it, spanStart, spanStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            spanStart = spanStringBuilder.length
            spanStringBuilder.append(fixedDisplay?.substring(decimalSeparatorIndex, fixedDisplay.length))
            arrayOf(
                AbsoluteSizeSpan(smallFontSize),
                StyleSpan(Typeface.BOLD)
            ).forEach {
                spanStringBuilder.setSpan(it, spanStart, spanStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }

    // Returns an immutable copy, so later edits to the builder cannot change the text the caller
    // holds.
    return SpannedString(spanStringBuilder)
}
