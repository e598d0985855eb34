/*
 * Binds one row of the membership-exclusive coupon list on the China restaurant detail page.
 * onCreate inflates the normal coupon item layout into a Holder. onBind takes the item's
 * couponInfo and runs four private steps in order (content text, action label, divider,
 * background), then toggles the shade overlay. The received flag drives three of those steps
 * together, so the action label, divider and claimed background change as one.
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

/**
 * 中国店铺详情会员优惠券-会员专享
 */
class ChRestaurantMembershipCouponProvider :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<RestaurantCouponData, ChRestaurantMembershipCouponProvider.Holder> {

    /**
     * Inflates with attachToParent false because the RecyclerView attaches item views itself.
     * Passing parent still lets the layout's own layout params apply.
     */
    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            ChRestaurantNormalCouponItemLayoutBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    /**
     * An item with no couponInfo returns before any view is touched, so a recycled holder keeps
     * whatever the previous row left on screen.
     */
    override fun onBind(holder: Holder, position: Int, item: RestaurantCouponData?) {
        val couponInfo = item?.couponInfo ?: return
        initCouponContent(holder, couponInfo)
        initCouponAction(holder, couponInfo)
        initCouponDivider(holder, couponInfo)
        initBgDrawable(holder, couponInfo)
        // The shade shows only for coupons flagged as not redeemable. It is set both ways on every
        // bind because holders are reused.
        holder.viewBinding.vCouponShade.isVisible = couponInfo.isCouponCannotRedeemable
    }

    private fun initCouponContent(holder: Holder, couponInfo: CouponInfo) {
        holder.viewBinding.tvCouponContent.apply {
            // This is the only call here that passes true as the second argument to the
            // display-content extension; the other providers use its default.
            text = couponInfo.getChCouponDisplayContent(holder.itemView.context, true)
            setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.common_color_573300
                )
            )
        }
    }

    private fun initCouponAction(holder: Holder, couponInfo: CouponInfo) {
        val tvAction = holder.viewBinding.tvCouponAction
        // Received coupons hide the action and return early, so the text and color from the last
        // bind stay in place but are invisible.
        if (couponInfo.isCouponReceived) {
            tvAction.isVisible = false
            return
        }
        tvAction.isVisible = true
        tvAction.text = couponInfo.getCouponReceivedText(holder.itemView.context)
        tvAction.setTextColor(
            ContextCompat.getColor(
                holder.itemView.context,
                R.color.common_color_573300
            )
        )
    }

    private fun initCouponDivider(holder: Holder, couponInfo: CouponInfo) {
        // The divider is visible under the same condition as the action label, so it appears only
        // next to a shown action; its colored shape is rebuilt on each bind.
        holder.viewBinding.vCouponDivider.isVisible = !couponInfo.isCouponReceived
        holder.viewBinding.vCouponDivider.background = shapeDrawable {
            color = ContextCompat.getColor(
                holder.itemView.context,
                R.color.common_color_FFC257
            )
        }
    }

    private fun initBgDrawable(holder: Holder, couponInfo: CouponInfo) {
        val bgRes = if (couponInfo.isCouponReceived) {
            R.drawable.bg_ch_restaurant_coupon_member_claimed
        } else {
            R.drawable.bg_ch_restaurant_coupon_member_compact_default
        }
        holder.itemView.background =
            ContextCompat.getDrawable(holder.itemView.context, bgRes)
    }

    class Holder(binding: ChRestaurantNormalCouponItemLayoutBinding) :
        FTQuickViewHolderCompat<ChRestaurantNormalCouponItemLayoutBinding>(binding)
}
