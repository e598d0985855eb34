/*
 * Shows order receipt details by filling exactly one of two child cards from an OrderDetailBean
 * and hiding the other, or hiding itself when there is no bean. The choice rests only on the
 * bean's shipping type. Store-title clicks are passed through to the regular receipt card.
 */
package com.ca.jalvabex.android.orders.detail.views.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View

import ca.jalvabex.android.order.databinding.OrderDetailReceiptInfoGroupCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout
import ca.jalvabex.common.ktx.getInflater

import com.ca.jalvabex.model.order.detail.OrderDetailBean

class OrderDetailReceiptInfoGroupCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    KTXSupportFrameLayout<OrderDetailReceiptInfoGroupCardLayoutBinding, OrderDetailBean>(
        context,
        attrs,
        defStyleAttr
    ) {
    override fun createViewBinding(): OrderDetailReceiptInfoGroupCardLayoutBinding {
        return OrderDetailReceiptInfoGroupCardLayoutBinding.inflate(
            context.getInflater(),
            this
        )
    }

    override fun initViews() {
    }

    /**
     * A null bean hides the whole group. Otherwise the group is made visible and only the unused
     * child is hidden here.
     */
    override fun initData(data: OrderDetailBean?) {
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // The regular card takes the whole bean, while the errand card gets only its receiptInfo.
        if (isDisplayNormalReceiptCard(data)) {
            viewBinding.orderDetailErrandReceiptInfoCard.visibility = View.GONE
            viewBinding.orderDetailReceiptInfoCard.updateViewWithData(data)
        } else {
            viewBinding.orderDetailReceiptInfoCard.visibility = View.GONE
            viewBinding.orderDetailErrandReceiptInfoCard.updateViewWithData(data.receiptInfo)
        }
    }


    // Shipping types that use the regular receipt card; all others use the errand card
    private fun isDisplayNormalReceiptCard(data: OrderDetailBean): Boolean {
        // For example, shippingType 12 returns true and shippingType 3 returns false.
        return data.shippingType == 1
            || data.shippingType == 2
            || data.shippingType == 0
            || data.shippingType == 12
            || data.shippingType == 13
            || data.shippingType == 30
    }



    /**
     * The block is wired only to the regular card, so it never fires while the errand card is the
     * one in use.
     */
    fun setOnStoreTitleClickBlock(block: () -> Unit) {
        viewBinding.orderDetailReceiptInfoCard.setOnStoreTitleClickBlock(block)
    }
}
