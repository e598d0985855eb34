/*
 * Super-coupon row built on ChRestaurantBaseCouponProvider. It fills the base hooks with the
 * super-coupon icon and the standard coupon display content. The action shows the received text in
 * red. isAlreadyReceived reads couponInfo.isCouponReceived, and isCouponCannotRedeemable reads the
 * flag of the same name. Both checks compare against true, so a missing couponInfo yields false
 * rather than null.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.coupon

import androidx.core.content.ContextCompat

import ca.jalvabex.android.restaurant.R

import com.ca.jalvabex.android.restaurant.detail.extension.getChCouponDisplayContent
import com.ca.jalvabex.android.restaurant.detail.extension.getCouponReceivedText
import com.ca.jalvabex.model.restaurant.detail.RestaurantCouponData

class ChRestaurantSuperCouponProvider : ChRestaurantBaseCouponProvider() {
    override fun initCouponIcon(holder: Holder, couponData: RestaurantCouponData) {
        holder.viewBinding.ivCouponIcon.setImageResource(R.drawable.restaurant_coupon_super_coupon)
    }

    override fun initCouponContent(holder: Holder, couponData: RestaurantCouponData) {
        holder.viewBinding.tvCouponContent.apply {
            // When couponInfo is null the text is set to null, which clears whatever a reused
            // holder was showing.
            text = couponData.couponInfo?.getChCouponDisplayContent(
                holder.itemView.context
            )
        }
    }

    override fun initCouponAction(holder: Holder, couponData: RestaurantCouponData) {
        holder.viewBinding.tvCouponAction.run {
            setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.common_color_F03E3E
                )
            )
            text = couponData.couponInfo?.getCouponReceivedText(holder.itemView.context)

        }
    }

    override fun isAlreadyReceived(couponData: RestaurantCouponData): Boolean {
        return couponData.couponInfo?.isCouponReceived == true
    }

    override fun isCouponCannotRedeemable(couponData: RestaurantCouponData): Boolean {
        return couponData.couponInfo?.isCouponCannotRedeemable == true
    }
}
