/*
 * Supplies the membership-rights row. Unlike the other coupon providers shown, it reads its state,
 * content and action text from membershipRights rather than couponInfo. It is also the only one
 * here that overrides supportsFlowAnimation, returning false.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.coupon

import androidx.core.content.ContextCompat
import ca.jalvabex.android.restaurant.R
import com.ca.jalvabex.android.restaurant.detail.extension.getCouponReceivedText
import com.ca.jalvabex.model.restaurant.detail.RestaurantCouponData

/**
 * 中国店铺详情会员优惠券-会员特权
 */
class ChRestaurantMembershipRightsCouponProvider :
    ChRestaurantBaseCouponProvider() {

    override fun supportsFlowAnimation() = false

    override fun isMembershipCoupon(): Boolean {
        return true
    }

    override fun isAlreadyReceived(couponData: RestaurantCouponData): Boolean {
        // A row counts as received when rights are present and no membership purchase is needed.
        // For example, rights with isNeedPurchaseMembership = false give true, and null rights
        // give false.
        val rights = couponData.membershipRights
        return rights != null && !rights.isNeedPurchaseMembership
    }

    override fun isCouponCannotRedeemable(couponData: RestaurantCouponData): Boolean {
        return couponData.membershipRights?.isCouponCannotRedeemable ?: false
    }

    override fun initCouponIcon(
        holder: Holder,
        couponData: RestaurantCouponData
    ) {
        holder.viewBinding.ivCouponIcon.setImageResource(R.drawable.restaurant_coupon_vip)
    }

    override fun initCouponContent(
        holder: Holder,
        couponData: RestaurantCouponData
    ) {
        // Null entries are dropped before joining, so subtitles ["A", null, "B"] display as "A·B".
        // Null rights or null subtitles leave the text null.
        holder.viewBinding.tvCouponContent.text =
            couponData.membershipRights?.subTitles?.filterNotNull()
                ?.joinToString(separator = "·")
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
        tvAction.text =
            couponData.membershipRights?.run {
                getCouponReceivedText(holder.itemView.context)
            }
    }
}
