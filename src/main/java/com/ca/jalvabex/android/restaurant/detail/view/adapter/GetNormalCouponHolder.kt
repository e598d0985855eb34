/*
 * Binds a plain coupon row. The root and three child views take their selected state from
 * isCouponReceived. The name and receive texts come from CouponInfo extension functions. Taps go
 * through a click listener owned by the holder, which is bound again on every bindData call.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.restaurant.databinding.GetCouponNormalItemLayoutBinding
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.restaurant.detail.extension.getCouponDisplayContent
import com.ca.jalvabex.android.restaurant.detail.extension.getCouponReceivedText
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.CouponInfo

/**
 * 普通优惠券
 */
class GetNormalCouponHolder(
    val viewBinding: GetCouponNormalItemLayoutBinding,
) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * There is one listener per holder. bindData binds it again with the current callback, flag
     * and action each time the row is reused for another coupon.
     */
    private val couponClickListener = CouponItemClickListener()

    fun bindData(data: CouponInfo, block: ((Boolean, CouponClickAction) -> Unit)?) {
        viewBinding.root.isSelected = data.isCouponReceived()
        viewBinding.tvCouponName.isSelected = data.isCouponReceived()
        viewBinding.ivCouponLine.isSelected = data.isCouponReceived()
        viewBinding.tvCouponReceive.isSelected = data.isCouponReceived()
        viewBinding.tvCouponName.text = data.getCouponDisplayContent(viewBinding.root.context)
        viewBinding.tvCouponReceive.text = data.getCouponReceivedText(viewBinding.root.context)

        couponClickListener.bind(block, data.isFromMerchantVoucher(), CouponClickAction.ACTION_SHOP_DISCOUNT)
        viewBinding.root.onNoDoubleClickListener(block = couponClickListener)
        viewBinding.vCouponShade.isVisible = data.isCouponCannotRedeemable
    }
}
