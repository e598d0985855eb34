/*
 * Binds a membership super coupon row. Unlike the other coupon holders, the selected state follows
 * isUpgraded rather than isCouponReceived, and the receive area shows upgrade text instead of
 * received text.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.restaurant.databinding.GetMembershipSuperCouponItemLayoutBinding
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.restaurant.detail.extension.getCouponUpgradeText
import com.ca.jalvabex.android.restaurant.detail.extension.getSuperCouponDisplayContent
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.CouponInfo

class MemberShipSuperCouponHolder(val viewBinding: GetMembershipSuperCouponItemLayoutBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {
    private val couponClickListener = CouponItemClickListener()

    fun bindData(data: CouponInfo, block: ((Boolean, CouponClickAction) -> Unit)?) {
        // isUpgraded drives the selection of both the root and ivCouponIcon, so the two always
        // match for the same coupon.
        viewBinding.root.isSelected = data.isUpgraded()

        viewBinding.tvCouponName.text = data.getSuperCouponDisplayContent(viewBinding.root.context)
        viewBinding.tvCouponReceive.text = data.getCouponUpgradeText(viewBinding.root.context)

        viewBinding.ivCouponIcon.isSelected = data.isUpgraded()
        // Click wiring, shade and animation flag follow the large-amount holder:
        // ACTION_SHOP_DISCOUNT together with the isFromMerchantVoucher flag.
        couponClickListener.bind(block, data.isFromMerchantVoucher(), CouponClickAction.ACTION_SHOP_DISCOUNT)
        viewBinding.root.onNoDoubleClickListener(block = couponClickListener)
        viewBinding.vCouponShade.isVisible = data.isCouponCannotRedeemable
        viewBinding.root.setAllowAnimation(!data.isCouponCannotRedeemable)
    }
}
