/*
 * Voucher row built on the base coupon provider. It sets the voucher icon and the standard coupon
 * display content, and puts the voucher form of the received text in red on the action. The
 * received and not-redeemable states come straight from couponInfo's isCouponReceived and
 * isCouponCannotRedeemable flags. Each of these is false when couponInfo is null.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.coupon

import androidx.core.content.ContextCompat

import ca.jalvabex.android.restaurant.R

import com.ca.jalvabex.android.restaurant.detail.extension.getChCouponDisplayContent
import com.ca.jalvabex.android.restaurant.detail.extension.getVoucherCouponReceivedText
import com.ca.jalvabex.model.restaurant.detail.RestaurantCouponData

class ChRestaurantVoucherCouponProvider : ChRestaurantBaseCouponProvider() {
    override fun initCouponIcon(holder: Holder, couponData: RestaurantCouponData) {
        holder.viewBinding.ivCouponIcon.setImageResource(R.drawable.restaurant_coupon_voucher)
    }

    override fun initCouponContent(holder: Holder, couponData: RestaurantCouponData) {
        holder.viewBinding.tvCouponContent.apply {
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
            // The action wording uses getVoucherCouponReceivedText, not the getCouponReceivedText
            // used by the super-coupon row. A null couponInfo clears the text.
            text =
                couponData.couponInfo?.getVoucherCouponReceivedText(holder.itemView.context)

        }
    }

    override fun isAlreadyReceived(couponData: RestaurantCouponData): Boolean {
        return couponData.couponInfo?.isCouponReceived == true
    }

    override fun isCouponCannotRedeemable(couponData: RestaurantCouponData): Boolean {
        return couponData.couponInfo?.isCouponCannotRedeemable == true
    }
}
