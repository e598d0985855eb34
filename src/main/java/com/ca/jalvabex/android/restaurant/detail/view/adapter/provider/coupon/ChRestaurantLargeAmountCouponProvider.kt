/*
 * Large-amount coupon rows on the base template. They show a fixed icon, content text and received
 * text taken from couponInfo, with the action text in the same red as promo content. Membership
 * styling and flow animation keep the base defaults. Whenever couponInfo is null, both predicates
 * return false, so the row is drawn as unclaimed and redeemable with empty texts.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.coupon

import androidx.core.content.ContextCompat

import ca.jalvabex.android.restaurant.R

import com.ca.jalvabex.android.restaurant.detail.extension.getChCouponDisplayContent
import com.ca.jalvabex.android.restaurant.detail.extension.getCouponReceivedText
import com.ca.jalvabex.model.restaurant.detail.RestaurantCouponData

class ChRestaurantLargeAmountCouponProvider : ChRestaurantBaseCouponProvider() {

    override fun initCouponIcon(holder: Holder, couponData: RestaurantCouponData) {
        holder.viewBinding.ivCouponIcon
            .setImageResource(R.drawable.restaurant_coupon_large_amount)
    }

    override fun initCouponContent(holder: Holder, couponData: RestaurantCouponData) {
        holder.viewBinding.tvCouponContent
            .text = couponData.couponInfo?.getChCouponDisplayContent(holder.itemView.context)
    }

    /**
     * The color is set here on every bind because a recycled view may hold a color from another
     * provider.
     */
    override fun initCouponAction(holder: Holder, couponData: RestaurantCouponData) {
        holder.viewBinding.tvCouponAction.apply {
            setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.common_color_F03E3E))
            text = couponData.couponInfo?.getCouponReceivedText(holder.itemView.context)
        }
    }

    /**
     * A null couponInfo counts as not received, which keeps the action text and badge visible.
     */
    override fun isAlreadyReceived(couponData: RestaurantCouponData): Boolean {
        return couponData.couponInfo?.isCouponReceived() ?: false
    }

    /**
     * A null couponInfo counts as redeemable, so no shade is shown and the animation stays
     * allowed.
     */
    override fun isCouponCannotRedeemable(couponData: RestaurantCouponData): Boolean {
        return couponData.couponInfo?.isCouponCannotRedeemable ?: false
    }
}
