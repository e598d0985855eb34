/*
 * Supplies the new-user coupon row from couponInfo. Unlike the membership providers shown, it does
 * not override isMembershipCoupon. Its action label is drawn in a different color from theirs.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.coupon

import androidx.core.content.ContextCompat
import ca.jalvabex.android.restaurant.R
import com.ca.jalvabex.android.restaurant.detail.extension.getChCouponDisplayContent
import com.ca.jalvabex.android.restaurant.detail.extension.getCouponReceivedText
import com.ca.jalvabex.model.restaurant.detail.RestaurantCouponData

/**
 * 中国店铺详情新人券
 */
class ChRestaurantNewUserCouponProvider : ChRestaurantBaseCouponProvider() {
    override fun isAlreadyReceived(couponData: RestaurantCouponData): Boolean {
        // A null couponInfo makes both state checks here return false rather than fail.
        return couponData.couponInfo?.isCouponReceived ?: false
    }

    override fun isCouponCannotRedeemable(couponData: RestaurantCouponData): Boolean {
        return couponData.couponInfo?.isCouponCannotRedeemable ?: false
    }

    override fun initCouponIcon(
        holder: Holder,
        couponData: RestaurantCouponData
    ) {
        holder.viewBinding.ivCouponIcon.setImageResource(R.drawable.restaurant_coupon_new_user)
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
        // This is the only provider among these that colors the action with common_color_F03E3E
        // instead of common_color_573300.
        tvAction.setTextColor(
            ContextCompat.getColor(
                holder.itemView.context,
                R.color.common_color_F03E3E
            )
        )
        tvAction.text =
            couponData.couponInfo?.getCouponReceivedText(holder.itemView.context)
    }
}
