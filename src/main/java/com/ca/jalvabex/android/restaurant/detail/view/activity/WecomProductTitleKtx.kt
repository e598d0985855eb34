@file:JvmName("WecomProductTitleKtx")

package com.ca.jalvabex.android.restaurant.detail.view.activity

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import com.ca.jalvabex.model.restaurant.detail.WeComProductData

/**
 * The title line of a WeCom (add-the-shop-on-WeCom) product, for the goods list item and its
 * detail page: the product title with the total gift amount in bold where the title contains it.
 * A product without title gives null (the text view shows nothing).
 */
fun WeComProductData.convertTitleStr(): CharSequence? {
    val titleText = title?.takeIf { it.isNotBlank() } ?: return null
    val builder = SpannableStringBuilder(titleText)
    val amount = totalAmount?.takeIf { it.isNotBlank() } ?: return builder
    val start = titleText.indexOf(amount)
    if (start >= 0) {
        builder.setSpan(StyleSpan(Typeface.BOLD), start, start + amount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return builder
}

/** Same as [WeComProductData.convertTitleStr], for a possibly missing product. */
@JvmName("convertTitleStrOf")
fun convertTitleStr(data: WeComProductData?): CharSequence? = data?.convertTitleStr()
