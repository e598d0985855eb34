/*
 * Binds one plain-coupon row. onCreate inflates the item layout into a Holder. onBind takes the
 * item's couponInfo and runs four styling steps (content text, action text, divider, row
 * background), then sets the shade over the row. Almost every choice depends on isCouponReceived.
 * A received coupon gets red content text, a hidden action and divider, and the claimed
 * background. Otherwise the row gets white text, a visible action and divider, and the compact
 * default background. No state is kept between binds, so each bind must reset every view it relies
 * on, because holders are reused.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.coupon

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.ChRestaurantNormalCouponItemLayoutBinding
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.android.restaurant.detail.extension.getChCouponDisplayContent
import com.ca.jalvabex.android.restaurant.detail.extension.getCouponReceivedText
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.CouponInfo
import com.ca.jalvabex.model.restaurant.detail.RestaurantCouponData
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

class ChRestaurantNormalCouponProvider :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<RestaurantCouponData, ChRestaurantNormalCouponProvider.Holder> {
    class Holder(binding: ChRestaurantNormalCouponItemLayoutBinding) :
        FTQuickViewHolderCompat<ChRestaurantNormalCouponItemLayoutBinding>(binding)

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): Holder {
        /**
         * attachToParent is false because the adapter adds the row to its parent, not the
         * inflater.
         */
        return Holder(
            ChRestaurantNormalCouponItemLayoutBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onBind(holder: Holder, position: Int, item: RestaurantCouponData?) {
        // A null item or null couponInfo skips every step, so a reused holder keeps whatever
        // styling its previous coupon left.
        item?.couponInfo?.apply {
            initCouponContent(holder, this)
            initCouponAction(holder, this)
            initCouponDivider(holder, this)
            initBgDrawable(holder, this)
            // This is written on every bind in both directions, so a shade left on a reused holder
            // is cleared when the new coupon is redeemable.
            holder.viewBinding.vCouponShade.isVisible = isCouponCannotRedeemable
        }
    }

    private fun initCouponContent(holder: Holder, couponInfo: CouponInfo) {
        holder.viewBinding.tvCouponContent.run {
            // The true flag is passed only here; the sibling providers call
            // getChCouponDisplayContent with just the context.
            text = couponInfo.getChCouponDisplayContent(holder.itemView.context, true)
            setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    if (couponInfo.isCouponReceived) R.color.common_color_F03E3E else R.color.common_color_FFFFFF
                )
            )
        }
    }

    private fun initCouponAction(holder: Holder, couponInfo: CouponInfo) {
        holder.viewBinding.tvCouponAction.run {
            // For a received coupon the action is hidden and the method returns early, so its text
            // and colour are left as they were.
            if (couponInfo.isCouponReceived) {
                isVisible = false
                return
            }
            // Visibility is set back explicitly because a reused holder may still be hidden from a
            // received coupon.
            isVisible = true

            text = couponInfo.getCouponReceivedText(holder.itemView.context)
            setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    if (couponInfo.isCouponReceived) R.color.common_color_F03E3E else R.color.common_color_FFFFFF
                )
            )
        }
    }


    private fun initCouponDivider(holder: Holder, couponInfo: CouponInfo) {
        holder.viewBinding.vCouponDivider.run {
            // The divider follows the action text: it is shown only while the coupon is not yet
            // received.
            isVisible = !couponInfo.isCouponReceived
            // A new shape drawable filled with the FFA8A8 colour resource is built on every bind
            // instead of being shared.
            background = shapeDrawable {
                setColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.common_color_FFA8A8
                    )
                )
            }
        }
    }

    private fun initBgDrawable(holder: Holder, couponInfo: CouponInfo) {
        // The background is replaced on each bind: the claimed drawable for received coupons, the
        // compact default otherwise.
        holder.itemView.background = ContextCompat.getDrawable(
            holder.itemView.context,
            if (couponInfo.isCouponReceived) R.drawable.bg_ch_restaurant_coupon_promo_claimed
            else R.drawable.bg_ch_restaurant_coupon_promo_compact_default
        )
    }
}
