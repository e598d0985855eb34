/*
 * Upgradable super-coupon row built on the base coupon provider. It shows the super-coupon icon
 * and the super-coupon display content, with the upgrade text in red on the action. Unlike the
 * plain super row, isAlreadyReceived answers from couponInfo.isUpgraded, so an upgraded coupon is
 * treated as already received. A missing couponInfo makes both flag checks return false.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.coupon

import androidx.core.content.ContextCompat

import ca.jalvabex.android.restaurant.R

import com.ca.jalvabex.android.restaurant.detail.extension.getChSuperCouponDisplayContent
import com.ca.jalvabex.android.restaurant.detail.extension.getCouponUpgradeText
import com.ca.jalvabex.model.restaurant.detail.RestaurantCouponData

class ChRestaurantSuperCouponUpgradeProvider : ChRestaurantBaseCouponProvider() {

    override fun initCouponIcon(holder: Holder, couponData: RestaurantCouponData) {
        holder.viewBinding.ivCouponIcon.setImageResource(R.drawable.restaurant_coupon_super_coupon)
    }

    override fun initCouponContent(holder: Holder, couponData: RestaurantCouponData) {
        holder.viewBinding.tvCouponContent.apply {
            text = couponData.couponInfo?.getChSuperCouponDisplayContent(holder.itemView.context)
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
            // A null couponInfo sets the action text to null, emptying it on a reused holder.
            text = couponData.couponInfo?.getCouponUpgradeText(holder.itemView.context)

        }
    }

    override fun isAlreadyReceived(couponData: RestaurantCouponData): Boolean {
        return couponData.couponInfo?.isUpgraded == true
    }


    override fun isCouponCannotRedeemable(couponData: RestaurantCouponData): Boolean {
        return couponData.couponInfo?.isCouponCannotRedeemable == true
    }
}
