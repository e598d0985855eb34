/*
 * Draws one super-coupon row in one of two modes, fixed when the holder is built. In upgrade mode
 * the selected state and texts follow isUpgraded, and in plain mode they follow isCouponReceived.
 * Every bind also sets the row's click to report isFromMerchantVoucher with ACTION_SHOP_DISCOUNT
 * and sets the icon's width from a dimension resource.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.adapter

import com.ca.jalvabex.android.restaurant.detail.view.adapter.CouponClickAction
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.CouponInfo
import com.ca.jalvabex.customer.databinding.GetSuperCouponItemLayoutBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * 超级优惠券
 */
class SuperCouponHolder(
    val viewBinding: GetSuperCouponItemLayoutBinding,
    val isUpgradeCoupon: Boolean = true
) :
    RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Each call sets the texts, selected flags, click handler and icon width again, so a recycled
     * view shows only the new coupon's state.
     */
    fun bindData(data: CouponInfo, block: ((Boolean, CouponClickAction) -> Unit)?) {
        // Only upgrade mode sets the icon's selected state. In plain mode the icon is never
        // touched.
        if (isUpgradeCoupon) {
            //升级券
            viewBinding.root.isSelected = data.isUpgraded
            viewBinding.ivCouponIcon.isSelected = data.isUpgraded
            viewBinding.tvCouponName.isSelected = data.isUpgraded
            viewBinding.ivCouponLine.isSelected = data.isUpgraded
            viewBinding.tvCouponReceive.apply {
                isSelected = data.isUpgraded
                text = data.getCouponUpgradeText(viewBinding.root.context)
            }
            viewBinding.tvCouponName.text = data.getSuperCouponDisplayContent(viewBinding.root.context)
        } else {
            //普通券
            viewBinding.root.isSelected = data.isCouponReceived
            viewBinding.tvCouponName.isSelected = data.isCouponReceived
            viewBinding.ivCouponLine.isSelected = data.isCouponReceived
            viewBinding.tvCouponReceive.apply {
                isSelected = data.isCouponReceived
                text = data.getCouponReceivedText(viewBinding.root.context)
            }
            viewBinding.tvCouponName.text = data.getCouponDisplayContent(viewBinding.root.context)
        }
        // The listener is replaced on every bind, so a click reports the flag of the coupon bound
        // most recently.
        viewBinding.root.onNoDoubleClickListener {
            block?.invoke(data.isFromMerchantVoucher, CouponClickAction.ACTION_SHOP_DISCOUNT)
        }
        initCouponLogo()
    }


    /**
     * 券图标宽度设置
     */
    private fun initCouponLogo() {
        // getDimension returns pixels as a float and toInt cuts off the fraction, so 56.7 becomes
        // 56. The width is written into the existing layout params.
        viewBinding.ivCouponIcon.let {
            val iconWidth =
                it.context.resources.getDimension(R.dimen.get_coupon_logo_lottery_ticket_width)
                    .toInt()
            it.layoutParams.width = iconWidth
        }

    }
}
