/*
 * Supplies the large-amount membership coupon row by overriding hooks of
 * ChRestaurantBaseCouponProvider. It reports itself as a membership coupon, reads received and
 * not-redeemable state from couponInfo, and fills in the icon, content text and action label.
 * Every hook reads couponInfo, so when it is missing both state checks return false and the
 * content and action text are set to null.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.coupon

import androidx.core.content.ContextCompat
import ca.jalvabex.android.restaurant.R
import com.ca.jalvabex.android.restaurant.detail.extension.getChCouponDisplayContent
import com.ca.jalvabex.android.restaurant.detail.extension.getCouponReceivedText
import com.ca.jalvabex.model.restaurant.detail.RestaurantCouponData

/**
 * 中国店铺详情会员大额状态优惠券
 */
class ChRestaurantMembershipLargeAmountCouponProvider :
    ChRestaurantBaseCouponProvider() {
    override fun isMembershipCoupon(): Boolean {
        return true
    }

    override fun isAlreadyReceived(couponData: RestaurantCouponData): Boolean {
        return couponData.couponInfo?.isCouponReceived ?: false
    }

    override fun isCouponCannotRedeemable(couponData: RestaurantCouponData): Boolean {
        return couponData.couponInfo?.isCouponCannotRedeemable ?: false
    }

    override fun initCouponIcon(
        holder: Holder,
        couponData: RestaurantCouponData
    ) {
        holder.viewBinding.ivCouponIcon.setImageResource(R.drawable.restaurant_coupon_vip_large_amout)
    }

    override fun initCouponContent(
        holder: Holder,
        couponData: RestaurantCouponData
    ) {
        holder.viewBinding.tvCouponContent.text =
            couponData.couponInfo?.getChCouponDisplayContent(holder.itemView.context)
    }

    override fun initCouponAction(
        holder: Holder,
        couponData: RestaurantCouponData
    ) {
        val tvAction = holder.viewBinding.tvCouponAction
        // Uses the same action color as the other membership providers; only the new-user provider
        // here uses a different color.
        tvAction.setTextColor(
            ContextCompat.getColor(
                holder.itemView.context,
                R.color.common_color_573300
            )
        )
        // Uses the same received-text extension as the new-user provider. A coupon marked received
        // gets its label from that extension rather than having the action hidden.
        tvAction.text =
            couponData.couponInfo?.getCouponReceivedText(holder.itemView.context)
    }
}
