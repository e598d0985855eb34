/*
 * A white card with two pill buttons: one to cancel the order, one to call the restaurant.
 * initData decides from the bound phone number whether the contact button shows. Each click is
 * forwarded to the single listener registered through setListener. The listener is null until
 * setListener runs, so clicks before that do nothing.
 */
package com.ca.jalvabex.android.orders.cancel.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderCancelContactMerchantCardViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

/**
 * 取消订单-联系商家 View: the user may still cancel, or call the restaurant first. The data is the
 * restaurant's phone number; without one the contact button is hidden.
 */
class OrderCancelContactMerchantCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportFrameLayout<OrderCancelContactMerchantCardViewLayoutBinding, String?>(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated directly into this frame layout.
     */
    override fun createViewBinding(): OrderCancelContactMerchantCardViewLayoutBinding {
        return OrderCancelContactMerchantCardViewLayoutBinding.inflate(getInflater(context), this)
    }

    override fun initViews() {
        // Gives the whole card a plain white background.
        background = shapeDrawable {
            color = getCompatColor(context, R.color.common_color_FFFFFF)
        }
        viewBinding.apply {
            // The cancel button is outlined with a 1dp border and a 34dp corner radius. The
            // contact button below is filled instead.
            cancelOrderTv.background = shapeDrawable {
                cornerRadius = dp2px(34f)
                setStroke(dp2px(1), getCompatColor(context, R.color.common_color_F1F1F2))
            }
            contactMerchantTv.background = shapeDrawable {
                color = getCompatColor(context, R.color.common_color_13c2c2)
                cornerRadius = dp2px(34f)
            }
            cancelOrderTv.onNoDoubleClickListener {
                // Does nothing until setListener is called, since the listener starts null.
                mOrderCancelContactListener?.onCancelOrderClick()
            }
            // Repeated taps are filtered, so one tap places at most one contact request.
            contactMerchantTv.onNoDoubleClickListener {
                // The number is read on each tap rather than captured here, so it follows later
                // rebinds.
                val mobile = getViewData()
                // A blank number such as "  " sends nothing, matching initData, which hides the
                // button in that case.
                if (mobile.isNotNullOrEmptyOrBlank()) {
                    mOrderCancelContactListener?.onContactMerchantClick(mobile!!)
                }
            }
        }
    }

    override fun initData(data: String?) {
        // The contact button is shown only for a non-null, non-blank number. The cancel button is
        // always shown.
        viewBinding.contactMerchantTv.visibility = if (data.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
    }

    /**
     * Only one listener is kept; each setListener call replaces the previous one.
     */
    private var mOrderCancelContactListener: OrderCancelContactListener? = null

    fun setListener(listener: OrderCancelContactListener) {
        this.mOrderCancelContactListener = listener
    }

    /**
     * Callbacks for the two buttons. onContactMerchantClick always receives a non-blank number.
     */
    interface OrderCancelContactListener {
        fun onCancelOrderClick()

        fun onContactMerchantClick(mobile: String)
    }
}
