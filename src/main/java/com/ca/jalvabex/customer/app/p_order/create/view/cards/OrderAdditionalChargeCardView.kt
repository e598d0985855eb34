/*
 * Lists the order's extra charges as a vertical column with one title-and-amount row per charge.
 * updateViewWithData rebuilds every row from the given list, and init sets the column's layout.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.inflater
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderAdditionalChargeEntity
import com.ca.jalvabex.customer.databinding.OrderCreateDiscountListCardSubItemLayoutBinding

/**
 * The extra charges of the order (delivery fee, packing fee, ...), each its title and amount. No
 * charges hide the card.
 */
class OrderAdditionalChargeCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
        // Horizontal padding of 16dp applies to every row; vertical spacing comes from each row's
        // top margin.
        setPadding(16.dp2px(), 0, 16.dp2px(), 0)
    }

    fun updateViewWithData(data: List<PreOrderAdditionalChargeEntity>?) {
        // The old rows are removed first, so repeated updates replace the rows instead of stacking
        // them.
        removeAllViews()
        visibility = if (data.isNullOrEmpty()) GONE else VISIBLE
        data?.forEach { charge ->
            OrderCreateDiscountListCardSubItemLayoutBinding.inflate(context.inflater, this, false).apply {
                tvDiscountTitle.text = charge.title
                tvDiscountAmount.text = charge.amount.getFTHtmlFormatValue()
                // Each row spans the card's width with 12dp above it, so three charges add 36dp of
                // gaps.
                addView(root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = 12.dp2px() })
            }
        }
    }
}
