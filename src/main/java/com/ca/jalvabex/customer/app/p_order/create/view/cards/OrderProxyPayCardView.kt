/*
 * Shows the friend-pays card on the order confirmation page when pay-agency data is present, and
 * hides it otherwise. Binding a non-null entity sets the title and label text and records a
 * tracking event for the create-order list button type.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.common.base.view.blocks.KTXSupportRelativeLayout
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.customer.app.p_order.create.OrderProxyPaymentButtonType
import com.ca.jalvabex.customer.app.p_order.create.OrderProxyPaymentTrackUtils
import com.ca.jalvabex.customer.databinding.OrderCreateProxyPayCardViewLayoutBinding
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderAgencyPayEntity

/**
 * desc: 确认订单页面-朋友代付订单卡片
 */
class OrderProxyPayCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportRelativeLayout<OrderCreateProxyPayCardViewLayoutBinding, PreOrderAgencyPayEntity>(context, attrs, defStyleAttr) {
    override fun createViewBinding(): OrderCreateProxyPayCardViewLayoutBinding {
        return OrderCreateProxyPayCardViewLayoutBinding.inflate(getInflater(context), this)
    }

    /**
     * No listeners or styling are set here; the card only displays text.
     */
    override fun initViews() {

    }

    override fun initData(data: PreOrderAgencyPayEntity?) {
        if (data != null) {
            visibility = View.VISIBLE
            val binding = viewBinding
            binding.payAgencyTitleTv.text = data.title
            binding.payAgencyLabelTv.text = data.message

            // The event fires on every bind with non-null data, so rebinding records it again.
            OrderProxyPaymentTrackUtils.friendPayButtonView(OrderProxyPaymentButtonType.CREATE_ORDER_PAGE_LIST_TYPE.type)
        } else {
            visibility = View.GONE
        }
    }

}
