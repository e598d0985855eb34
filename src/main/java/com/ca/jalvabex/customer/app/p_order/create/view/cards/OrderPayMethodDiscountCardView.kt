package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.getFTHtmlFormatValue

import com.ca.jalvabex.customer.R
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

/**
 * The line under the pay methods of the create-order page that tells the discount the selected
 * pay method brings (html text from the quote); hidden while there is none.
 */
class OrderPayMethodDiscountCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER_VERTICAL
        setPadding(dp2px(16), dp2px(8), dp2px(16), dp2px(8))
        setTextColor(ContextCompat.getColor(context, R.color.common_color_12BABA))
        visibility = View.GONE
    }

    /**
     * A null or blank discount text hides the card.
     */
    fun updateViewWithData(discountDesc: String?) {
        if (discountDesc.isNotNullOrEmptyOrBlank()) {
            text = getFTHtmlFormatValue(discountDesc)
            visibility = View.VISIBLE
        } else {
            text = null
            visibility = View.GONE
        }
    }
}
