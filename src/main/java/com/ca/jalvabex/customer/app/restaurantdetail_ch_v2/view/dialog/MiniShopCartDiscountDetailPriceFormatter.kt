/*
 * Turns a discount amount string into styled price text: it trims the input, strips a leading
 * minus, takes the given currency or infers one, passes the unsigned amount to getEstimatePrice,
 * and then puts the minus back in front. A negative amount such as "-$3.50" with no currency gives
 * isNegative true, amount "$3.50" and inferred currency "$".
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan

import ca.jalvabex.android.common.dp2px

import com.ca.jalvabex.domain.restaurant.ktx.getEstimatePrice

internal fun getDiscountDetailPrice(
    currency: String?,
    amount: String?,
    smallSize: Int,
    bigSize: Int
): CharSequence {
    val rawAmount = amount?.trim().orEmpty()
    // Null, empty or whitespace-only input returns an empty string before any styling.
    if (rawAmount.isEmpty()) {
        return ""
    }

    val isNegative = rawAmount.startsWith("-")
    val amountWithoutMinus = rawAmount.removePrefix("-")
    // Without a currency, everything before the first digit or '.' is taken as the currency symbol
    val actualCurrency = if (currency.isNullOrBlank()) {
        val symbolIndex = amountWithoutMinus.indexOfFirst { it.isDigit() || it == '.' }
        // If the amount has no digit or '.', the whole unsigned string is used as the currency.
        if (symbolIndex >= 0) amountWithoutMinus.substring(0, symbolIndex) else amountWithoutMinus
    } else {
        currency
    }

    val builder = actualCurrency.getEstimatePrice(amountWithoutMinus, smallSize, bigSize)
    if (!isNegative) {
        return builder
    }

    // The minus gets its own small-size span, so it is styled apart from the builder appended
    // after it.
    return SpannableStringBuilder("-").apply {
        setSpan(
            AbsoluteSizeSpan(smallSize.dp2px()),
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        append(builder)
    }
}
