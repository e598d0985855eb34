/*
 * Shows one coupon row and reports clicks on it through a caller-supplied callback. The
 * constructor flag picks one of two modes. In upgrade mode, the views' selected state and texts
 * follow whether the coupon is upgraded. Otherwise they follow whether it was received. Each
 * bindData call also rebinds a click listener held by the holder and sets the shade and animation
 * from the coupon's redeemable flag.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.GetSuperCouponItemLayoutBinding
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.android.restaurant.detail.extension.getCouponDisplayContent
import com.ca.jalvabex.android.restaurant.detail.extension.getCouponReceivedText
import com.ca.jalvabex.android.restaurant.detail.extension.getCouponUpgradeText
import com.ca.jalvabex.android.restaurant.detail.extension.getSuperCouponDisplayContent
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.CouponInfo

/**
 * isUpgradeCoupon is fixed for the holder's lifetime and defaults to true, so a holder never
 * switches modes between binds.
 */
class SuperCouponHolder(val viewBinding : GetSuperCouponItemLayoutBinding, val isUpgradeCoupon: Boolean = true) : RecyclerView.ViewHolder(viewBinding.root){

    /**
     * One listener instance lives as long as the holder and is rebound on every bindData call, so
     * a recycled row gets the current coupon's callback and flag.
     */
    private val couponClickListener = CouponItemClickListener()

    fun bindData(data: CouponInfo, block: (isSelected: Boolean, CouponClickAction) -> Unit){

        // Upgrade mode: selected means upgraded, and the upgrade text and super-coupon content are
        // shown.
        if (isUpgradeCoupon){
            viewBinding.root.isSelected = data.isUpgraded()
            viewBinding.ivCouponIcon.isSelected = data.isUpgraded()
            viewBinding.tvCouponName.isSelected = data.isUpgraded()
            viewBinding.ivCouponLine.isSelected = data.isUpgraded()
            viewBinding.tvCouponReceive.isSelected = data.isUpgraded()
            viewBinding.tvCouponReceive.text = data.getCouponUpgradeText(viewBinding.root.context)
            viewBinding.tvCouponName.text = data.getSuperCouponDisplayContent(viewBinding.root.context)
        }else{
            viewBinding.root.isSelected = data.isCouponReceived()
            viewBinding.tvCouponName.isSelected = data.isCouponReceived()
            viewBinding.ivCouponLine.isSelected = data.isCouponReceived()
            viewBinding.tvCouponReceive.isSelected = data.isCouponReceived()
            viewBinding.tvCouponReceive.text = data.getCouponReceivedText(viewBinding.root.context)
            viewBinding.tvCouponName.text = data.getCouponDisplayContent(viewBinding.root.context)
        }
        // Passes the caller's callback, the merchant-voucher flag and ACTION_SHOP_DISCOUNT to the
        // shared listener before it is attached to the root.
        couponClickListener.bind(block, data.isFromMerchantVoucher(), CouponClickAction.ACTION_SHOP_DISCOUNT)
        viewBinding.root.onNoDoubleClickListener(block = couponClickListener)
        // The shade and the animation come from the same flag, so a non-redeemable coupon is
        // shaded and its animation is turned off.
        viewBinding.vCouponShade.visibility = if (data.isCouponCannotRedeemable) View.VISIBLE else View.GONE
        viewBinding.root.setAllowAnimation(!data.isCouponCannotRedeemable)
        initCouponLogo()
    }

    /**
     * Forces the icon width to a fixed dimension on every bind. getDimension returns pixels as a
     * float, and toInt drops the fraction.
     */
    private fun initCouponLogo() {
        val iconView = viewBinding.ivCouponIcon
        iconView.layoutParams.let {
            it.width =
                iconView.context.resources.getDimension(R.dimen.get_coupon_logo_lottery_ticket_width).toInt()
        }
    }
}
