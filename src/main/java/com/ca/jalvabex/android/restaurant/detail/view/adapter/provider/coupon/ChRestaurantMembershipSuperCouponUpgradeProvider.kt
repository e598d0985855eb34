/*
 * Supplies the super-coupon upgrade row for members from couponInfo. Here "already received" means
 * the coupon has been upgraded. The content and action label use the super-coupon display and
 * upgrade-text extensions instead of the received-text ones the sibling providers use.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.coupon

import androidx.core.content.ContextCompat
import ca.jalvabex.android.restaurant.R
import com.ca.jalvabex.android.restaurant.detail.extension.getChSuperCouponDisplayContent
import com.ca.jalvabex.android.restaurant.detail.extension.getCouponUpgradeText
import com.ca.jalvabex.model.restaurant.detail.RestaurantCouponData

/**
 * 中国店铺详情会员超级代金券升级
 */
class ChRestaurantMembershipSuperCouponUpgradeProvider :
    ChRestaurantBaseCouponProvider() {
    override fun isMembershipCoupon(): Boolean {
        return true
    }

    override fun isAlreadyReceived(couponData: RestaurantCouponData): Boolean {
        // Maps to isUpgraded, not isCouponReceived. A coupon that was claimed but not upgraded
        // still counts as not received here, and a null couponInfo gives false.
        return couponData.couponInfo?.isUpgraded ?: false
    }

    override fun isCouponCannotRedeemable(couponData: RestaurantCouponData): Boolean {
        return couponData.couponInfo?.isCouponCannotRedeemable ?: false
    }

    override fun initCouponIcon(
        holder: Holder,
        couponData: RestaurantCouponData
    ) {
        holder.viewBinding.ivCouponIcon.setImageResource(R.drawable.restaurant_coupon_vip_super_coupon)
    }

    override fun initCouponContent(
        holder: Holder,
        couponData: RestaurantCouponData
    ) {
        holder.viewBinding.tvCouponContent.text =
            couponData.couponInfo?.getChSuperCouponDisplayContent(holder.itemView.context)
    }

    override fun initCouponAction(
        holder: Holder,
        couponData: RestaurantCouponData
    ) {
        val tvAction = holder.viewBinding.tvCouponAction
        tvAction.setTextColor(
            ContextCompat.getColor(
                holder.itemView.context,
                R.color.common_color_573300
            )
        )
        // The label comes from the upgrade-text extension and is null when couponInfo is missing.
        tvAction.text =
            couponData.couponInfo?.getCouponUpgradeText(holder.itemView.context)
    }
}
