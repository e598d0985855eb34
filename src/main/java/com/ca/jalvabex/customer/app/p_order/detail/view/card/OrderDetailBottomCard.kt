/*
 * Bottom bar of the order detail page. It shows a description and a single action button from
 * OrderDetailBottomCardBean, and hides itself when the bean is null. The button's handler is set
 * once in initViews and reads viewData at click time. It then calls the listener's pay-difference
 * or pay-online method, based on the bean's flags.
 */
package com.ca.jalvabex.customer.app.p_order.detail.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import ca.jalvabex.common.base.view.blocks.KTXSupportShadowLinearLayout
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailBottomCardBean
import com.ca.jalvabex.customer.databinding.OrderDetailBottomCardLayoutBinding

class OrderDetailBottomCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportShadowLinearLayout<OrderDetailBottomCardLayoutBinding, OrderDetailBottomCardBean>(
    context, attrs, defStyleAttr
) {

    private var mClickListener: OnPayButtonClickListener? = null

    /**
     * Implemented by the host page to start one of the two payment actions.
     */
    interface OnPayButtonClickListener{
        fun onPayOnline()
        fun onPayDiff()
    }

    fun setOnPayButtonClickListener(listener: OnPayButtonClickListener){
        this.mClickListener = listener
    }

    override fun createViewBinding(): OrderDetailBottomCardLayoutBinding {
        return OrderDetailBottomCardLayoutBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
        // Bottom container
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // isPayDiff is checked before isPayOnline, so a bean with both flags calls onPayDiff. If
        // neither flag is set, or no listener is set, a tap does nothing.
        viewBinding.optionButton.onNoDoubleClickListener {
            viewData?.let {  data->
                if (data.isPayDiff()) {
                    mClickListener?.onPayDiff()
                } else if (data.isPayOnline()) {
                    mClickListener?.onPayOnline()
                }
            }
        }
    }

    /**
     * This method sets only visibility and text; the click branch is chosen from viewData when the
     * button is pressed.
     */
    override fun initData(data: OrderDetailBottomCardBean?) {
        if (data!=null){
            visibility = View.VISIBLE
            viewBinding.title.text = data.descTextStr
            viewBinding.optionButton.text = data.optionButtonTextStr
        }else{
            visibility = View.GONE
        }
    }
}
