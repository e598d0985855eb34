/*
 * Bottom action bar for an order: one description label and one option button laid out
 * horizontally and centred vertically, filled from the bound bean and hidden when the bean is
 * null. The button's click is resolved at tap time from the current bean's flags into either a
 * pay-difference or a pay-online callback on the listener set through setOnPayButtonClickListener.
 */
package com.ca.jalvabex.android.orders.detail.views.cards

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import ca.jalvabex.android.order.databinding.OrderDetailBottomCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportShadowLinearLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailBottomCardBean

class OrderDetailBottomCard @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : KTXSupportShadowLinearLayout<OrderDetailBottomCardLayoutBinding, OrderDetailBottomCardBean>(context, attrs, defStyleAttr) {

    /**
     * Null until a listener is registered; taps before then do nothing.
     */
    private var mClickListener: OnPayButtonClickListener? = null

    interface OnPayButtonClickListener {
        fun onPayDiff()
        fun onPayOnline()
    }

    override fun createViewBinding(): OrderDetailBottomCardLayoutBinding {
        return OrderDetailBottomCardLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        viewBinding.optionButton.onNoDoubleClickListener {
            val orderDetailBottomCardBean = getViewData()
            if (orderDetailBottomCardBean != null) {
                // isPayDiff is checked first, so a bean with both flags set triggers only
                // onPayDiff; with neither flag set, or with no bean, the tap is ignored.
                if (orderDetailBottomCardBean.isPayDiff) {
                    mClickListener?.onPayDiff()
                } else if (orderDetailBottomCardBean.isPayOnline) {
                    mClickListener?.onPayOnline()
                }
            }
        }
    }

    fun setOnPayButtonClickListener(listener: OnPayButtonClickListener) {
        mClickListener = listener
    }

    override fun initData(data: OrderDetailBottomCardBean?) {
        if (data != null) {
            visibility = View.VISIBLE
            viewBinding.title.text = data.descTextStr
            viewBinding.optionButton.text = data.optionButtonTextStr
        } else {
            visibility = View.GONE
        }
    }
}
