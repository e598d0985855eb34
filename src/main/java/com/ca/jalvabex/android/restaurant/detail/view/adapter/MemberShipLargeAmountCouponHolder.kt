/*
 * Binds a large-amount membership coupon row. The root and the large-denomination icon take their
 * selected state from isCouponReceived, and the texts come from CouponInfo extension functions.
 * Taps go through the holder's listener, bound again on each call with the shop discount action.
 * An unredeemable coupon shows the shade and turns off root animation.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.restaurant.databinding.GetCouponMembershipLargeAmountItemLayoutBinding
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.restaurant.detail.extension.getCouponDisplayContent
import com.ca.jalvabex.android.restaurant.detail.extension.getCouponReceivedText
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.CouponInfo

class MemberShipLargeAmountCouponHolder(val viewBinding: GetCouponMembershipLargeAmountItemLayoutBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {

    private val couponClickListener = CouponItemClickListener()

    fun bindData(data: CouponInfo, block: ((Boolean, CouponClickAction) -> Unit)?) {
        viewBinding.root.isSelected = data.isCouponReceived()

        viewBinding.tvCouponName.text = data.getCouponDisplayContent(viewBinding.root.context)
        viewBinding.tvCouponReceive.text = data.getCouponReceivedText(viewBinding.root.context)
        viewBinding.ivLargeDenominationCouponIcon.isSelected = data.isCouponReceived()
        // The boolean passed along comes from isFromMerchantVoucher, while the action is always
        // ACTION_SHOP_DISCOUNT for this row type.
        couponClickListener.bind(block, data.isFromMerchantVoucher(), CouponClickAction.ACTION_SHOP_DISCOUNT)
        viewBinding.root.onNoDoubleClickListener(block = couponClickListener)
        viewBinding.vCouponShade.isVisible = data.isCouponCannotRedeemable
        viewBinding.root.setAllowAnimation(!data.isCouponCannotRedeemable)
    }

}
