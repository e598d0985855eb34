/*
 * Shows the refund section of the order-cancel screen: a white card with an order amount line and
 * a rounded confirm button. initViews styles the card and makes the button forward clicks to the
 * listener given through setListener. initData shows the amount only when the bound String is
 * non-blank. The listener is read at click time, so it may be set after initViews, and a click
 * before any listener is set does nothing.
 */
package com.ca.jalvabex.android.orders.cancel.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderCancelRequestRefundCardViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

/**
 * 取消订单-退款信息 View
 */
class OrderCancelRefundCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int =0
) : KTXSupportFrameLayout<OrderCancelRequestRefundCardViewLayoutBinding, String?>(context,attrs,defStyleAttr){

    override fun createViewBinding(): OrderCancelRequestRefundCardViewLayoutBinding {
        return OrderCancelRequestRefundCardViewLayoutBinding.inflate(
            getInflater(context), this)
    }

    override fun initViews() {
        background = shapeDrawable {
           color = getCompatColor(context,R.color.common_color_FFFFFF)
        }
        viewBinding.apply {
            confirmLayout.background = shapeDrawable {
                color = getCompatColor(context,R.color.common_color_13c2c2)
                // Corner radius is 34 dp converted to pixels, so the button looks the same on
                // screens of any density.
                cornerRadius = dp2px(34f)
            }
            confirmLayout.onNoDoubleClickListener {
                mOrderCancelRefundListener?.onRequestRefundClick()
            }
        }
    }

    override fun initData(data: String?) {

        // Null, empty and blank data all become null, so the amount line is hidden rather than
        // shown empty.
        val orderAmount=if (data.isNotNullOrEmptyOrBlank()) data else null
        if (orderAmount!=null){
            viewBinding.apply {
                orderAmountTv.text=orderAmount
                // Visibility is set back to VISIBLE because an earlier call with blank data may
                // have left the line GONE.
                orderAmountTv.visibility= View.VISIBLE
            }
        }else{
            viewBinding.apply {
                orderAmountTv.visibility= View.GONE
            }
        }
    }

    /**
     * Stays null until setListener is called.
     */
    private var mOrderCancelRefundListener: OrderCancelRefundListener?=null

    fun setListener(listener:OrderCancelRefundListener){
       this.mOrderCancelRefundListener=listener
    }

    interface OrderCancelRefundListener {
       fun onRequestRefundClick()
    }
}
