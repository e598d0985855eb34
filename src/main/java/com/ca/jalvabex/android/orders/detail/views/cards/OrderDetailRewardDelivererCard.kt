/*
 * Shows a deliverer-tip card with a label and an amount, both taken as ready-made text from the
 * bean. initViews sets fixed padding and a background. initData either hides the card on null or
 * shows it and fills both text views.
 */
package com.ca.jalvabex.android.orders.detail.views.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDetailRewardDelivererCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater

import com.ca.jalvabex.model.order.detail.OrderDetailRewardDelivererCardBean

/**
 * 给骑手小费卡片
 */
class OrderDetailRewardDelivererCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    KTXSupportConstraintLayout<OrderDetailRewardDelivererCardLayoutBinding, OrderDetailRewardDelivererCardBean>(
        context,
        attrs,
        defStyleAttr
    ) {
    override fun createViewBinding(): OrderDetailRewardDelivererCardLayoutBinding {
        return OrderDetailRewardDelivererCardLayoutBinding.inflate(
            context.getInflater(),
            this
        )
    }

    override fun initViews() {
        // Padding is 12dp left and right and 14dp top and bottom.
        setPadding(12.dp2px(), 14.dp2px(), 12.dp2px(), 14.dp2px())
        setBackgroundResource(R.drawable.order_detail_card_white_12_shape)
    }

    /**
     * Amounts are shown exactly as given, with no formatting here.
     */
    override fun initData(data: OrderDetailRewardDelivererCardBean?) {
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        viewBinding.labelTv.text = data.label
        viewBinding.rewardAmountTv.text = data.amount
    }
}
