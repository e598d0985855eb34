package com.ca.jalvabex.customer.app.p_restaurant.cart

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView

/**
 * A goods name followed by its price ("name price"): [updateTextInfo] names the price and its
 * colour, and text set afterwards that ends with that price shows the price in that colour. Other
 * text, or text set before any price is given, shows unchanged.
 */
class MoreTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var priceText: String? = null

    @ColorInt
    private var priceColor: Int = 0

    fun updateTextInfo(price: String, @ColorInt color: Int) {
        priceText = price
        priceColor = color
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // setText also runs from TextView's constructor, before priceText is set.
        val price = priceText
        if (text == null || price.isNullOrEmpty() || !text.endsWith(price)) {
            super.setText(text, type)
            return
        }
        val spannable = SpannableString(text)
        spannable.setSpan(
            ForegroundColorSpan(priceColor),
            text.length - price.length,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        super.setText(spannable, BufferType.SPANNABLE)
    }
}
