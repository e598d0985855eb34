/*
 * Builds a right-aligned row of two text views in code and fills it from the restaurant's summary
 * entity. The struck-through view shows discount_desc as plain text, while the larger one shows
 * order_amount after html formatting, so only the amount may carry markup.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderSummaryEntity
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

/**
 * The restaurant part's total at the end of the group: the price before discounts struck through,
 * when there is one, and the order amount.
 */
class OrderTotalAmountCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private val originAmount = AppCompatTextView(context)
    private val orderAmount = AppCompatTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
        setPadding(16.dp2px(), 12.dp2px(), 16.dp2px(), 12.dp2px())
        // Or-ing keeps the paint flags the view already has and only adds the strike-through.
        originAmount.paintFlags = originAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        originAmount.setTextColor(context.getCompatColor(R.color.common_color_999999))
        orderAmount.textSize = 16f
        orderAmount.setTextColor(context.getCompatColor(R.color.common_color_333333))
        addView(originAmount)
        // With wrap_content children and end gravity, both amounts sit against the right edge, 8dp
        // apart.
        addView(orderAmount, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = 8.dp2px() })
    }

    fun updateViewWithData(data: PreOrderSummaryEntity?) {
        visibility = if (data == null) GONE else VISIBLE
        data ?: return
        // A null or blank discount_desc hides the struck-through view; its text is still assigned,
        // so a blank value never shows.
        originAmount.isVisible = data.discount_desc.isNotNullOrEmptyOrBlank()
        originAmount.text = data.discount_desc
        orderAmount.text = data.order_amount.getFTHtmlFormatValue()
    }
}
