/*
 * Shows the order total and an optional line about the amount saved. initData hides the whole view
 * when there is no model or totalPrice is null, empty or blank. initViews sets 12dp side padding
 * and 14dp top padding, and leaves the bottom padding at zero.
 */
package com.ca.jalvabex.android.orders.detail.views.widgets

import android.content.Context
import android.util.AttributeSet
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDetailTotalAmountViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater

internal class OrderDetailTotalAmountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderDetailTotalAmountViewLayoutBinding, OrderDetailTotalAmountViewModel>(
    context,
    attrs,
    defStyleAttr
) {

    override fun createViewBinding(): OrderDetailTotalAmountViewLayoutBinding {
        return OrderDetailTotalAmountViewLayoutBinding.inflate(getInflater(context), this)
    }

    override fun initViews() {
        val startPadding = 12.dp2px()
        val endPadding = 12.dp2px()
        val topPadding = 14.dp2px()
        setPadding(startPadding,topPadding,endPadding,0)
    }

    override fun initData(data: OrderDetailTotalAmountViewModel?) {
        // Only totalPrice gates the view, so a model with a discount but no total stays hidden.
        if (data == null || data.totalPrice.isNotNullOrEmptyOrBlank().not()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        viewBinding.run {
            tvTotalPrice.text = data.totalPrice
            // The saved text is formatted even when discountsPrice is null or blank. In that case
            // the visibility check below hides the line, so the result is never seen.
            tvTotalSavedTitle.text =
                tvTotalSavedTitle.context.getString(R.string.order_detail_total_price_saved, data.discountsPrice)

            tvTotalSavedTitle.visibility =
                if (data.discountsPrice.isNotNullOrEmptyOrBlank()) VISIBLE else GONE
        }
    }
}
