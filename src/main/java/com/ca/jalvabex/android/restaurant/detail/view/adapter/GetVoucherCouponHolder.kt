/*
 * Binds a store voucher row. On every bind it builds a rectangular background with a left-to-right
 * gradient and 5dp rounded corners. It fills the name and receive texts through CouponInfo
 * extension functions and wires taps with a fixed voucher action and a true flag. When the coupon
 * cannot be redeemed, it shows the shade and turns off animation on the root.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.GetVoucherCouponItemLayoutBinding
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.restaurant.detail.extension.getCouponDisplayContent
import com.ca.jalvabex.android.restaurant.detail.extension.getVoucherCouponReceivedText
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.CouponInfo

/**
 * 店铺优惠券
 */
class GetVoucherCouponHolder(val viewBinding: GetVoucherCouponItemLayoutBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {

    private val couponClickListener = CouponItemClickListener()

    fun bindData(data: CouponInfo, block: ((Boolean, CouponClickAction) -> Unit)?) {
        // A new drawable is built on each bindData call, and its gradient colours never depend on
        // the coupon being bound.
        viewBinding.root.background = shapeDrawable {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FE7E66),
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FF624A)
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp2px(5f)
        }
        viewBinding.tvVoucherCouponName.text = data.getCouponDisplayContent(viewBinding.root.context)
        viewBinding.tvVoucherCouponReceive.text = data.getVoucherCouponReceivedText(viewBinding.root.context)
        // In the other coupon holders this boolean comes from isFromMerchantVoucher; here it is
        // hard-coded to true, paired with ACTION_VOUCHER_COUPONS.
        couponClickListener.bind(block, true, CouponClickAction.ACTION_VOUCHER_COUPONS)
        viewBinding.root.onNoDoubleClickListener(block = couponClickListener)
        viewBinding.vCouponShade.isVisible = data.isCouponCannotRedeemable
        // The shade and the animation flag both come from isCouponCannotRedeemable, so a visible
        // shade always means animation is off.
        viewBinding.root.setAllowAnimation(!data.isCouponCannotRedeemable)
    }

}
