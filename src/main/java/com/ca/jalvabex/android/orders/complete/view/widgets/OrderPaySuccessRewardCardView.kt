/*
 * Shows a white, rounded reward-points card that appears only when its data holds a non-empty
 * point list. It forwards the data, the click listener and the claim-success total to an inner
 * reward-point layout, which does the actual rendering.
 */
package com.ca.jalvabex.android.orders.complete.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderPaySuccessRewardCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable

class OrderPaySuccessRewardCardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyleAttr: Int = 0,
) : KTXSupportConstraintLayout<OrderPaySuccessRewardCardLayoutBinding, OrderSuccessRewardPointsCardData>(context, attributeSet, defStyleAttr) {

    /**
     * Built once per view and reused each time initData makes the card visible.
     */
    private val shapeBg = shapeDrawable {
        cornerRadius = dp2px(12F)
        color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
    }

    fun setRewardPointBtnClickListener(listener: OnGetVipPointsClickListener) {
        viewBinding.orderSuccessRewardPointLayout.setOnGetVipPointsClickListener(listener)
    }

    /**
     * 领取成功回调
     */
    fun setRewardPointsGetSuccess(total: String) {
        viewBinding.orderSuccessRewardPointLayout.setRewardPointsGetSuccess(total)
    }

    override fun createViewBinding(): OrderPaySuccessRewardCardLayoutBinding {
        return OrderPaySuccessRewardCardLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        // Only bottom padding, 12dp, is added, which spaces the card from whatever follows it.
        setPadding(dp2px(0), dp2px(0), dp2px(0), dp2px(12))
    }

    override fun initData(data: OrderSuccessRewardPointsCardData?) {
        // A null data object also lands here, because the safe call yields null and isNullOrEmpty
        // treats that as empty.
        if (data?.pointViewModelList.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            background = shapeBg
            viewBinding.orderSuccessRewardPointLayout.updateViewWithData(data)
        }
    }
}
