/*
 * Shows an out-of-stock option's title and description, reports taps on the whole view with the
 * bound entity, and puts the entity's selected value on the order request. initData keeps the view
 * visible only when title, desc and selectedValue are all non-blank. toRequestParams writes only
 * while the view is visible, so a hidden card never sends an option type.
 */
package com.ca.jalvabex.customer.app.order.customerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.app.order.model.OutOfStockEntity
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity
import com.ca.jalvabex.customer.databinding.ConfirmOrderOutofStokeViewBinding

internal class OutOfStockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<ConfirmOrderOutofStokeViewBinding, OutOfStockEntity>(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Set through setListener; while it is null, taps do nothing.
     */
    private var outOfStockListener: OutOfStockListener? = null

    override fun createViewBinding(): ConfirmOrderOutofStokeViewBinding {
        return ConfirmOrderOutofStokeViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        // Applies the same 15dp padding on all four sides of the view.
        val padding = dp2px(15)
        setPadding(padding, padding, padding, padding)
        // The click handler is on the view itself and passes the current viewData, so after new
        // data is bound a tap reports the new entity.
        onNoDoubleClickListener {
            viewData?.let {
                outOfStockListener?.onClick(it)
            }
        }
    }

    override fun initData(data: OutOfStockEntity?) {
        // For example, a title of "A" and a desc of "B" with a blank selectedValue still hide the
        // view, since nothing could be sent for it.
        if (data?.title.isNullOrEmptyOrBlank() || data?.desc.isNullOrEmptyOrBlank() || data?.selectedValue.isNullOrEmptyOrBlank()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            viewBinding.tvOutOfStockTitle.text = data?.title
            viewBinding.tvOutOfStockDesc.text = data?.desc
        }
    }

    fun toRequestParams(builder: OrderRequestEntity.Builder): OrderRequestEntity.Builder {
        if (visibility == View.VISIBLE) {
            viewData?.let {
               builder.setOutStockOptionType(it.selectedValue)
            }
        }
        return builder
    }

    fun setListener(outOfStockListener: OutOfStockListener) {
        this.outOfStockListener = outOfStockListener
    }

    interface OutOfStockListener {
        fun onClick(outOfStockEntity: OutOfStockEntity)
    }
}
