/*
 * Template for coupon rows in a multi-item adapter. onCreate inflates the shared coupon layout.
 * onBind runs a fixed sequence: appearance, icon, content, action, received-state visibility,
 * shade, then animation. Subclasses supply the icon, content and action views and the received and
 * redeemable predicates. They can also override the membership and flow-animation hooks.
 * Backgrounds and colors depend on two things: whether the coupon is a membership coupon and
 * whether it was already received.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.coupon

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePaddingRelative

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.ChRestaurantCouponItemLayoutBinding

import com.ca.jalvabex.model.restaurant.detail.RestaurantCouponData
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.jalvabex.ca.common.widgets.basic.StreamerView
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

abstract class ChRestaurantBaseCouponProvider :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<RestaurantCouponData, ChRestaurantBaseCouponProvider.Holder> {

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            ChRestaurantCouponItemLayoutBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    /**
     * A null item returns early, so the row keeps whatever an earlier bind left in it. Appearance
     * runs before the subclass hooks, so those hooks can override the colors and backgrounds it
     * sets.
     */
    override fun onBind(holder: Holder, position: Int, item: RestaurantCouponData?) {
        if (item == null) {
            return
        }
        initCouponAppearance(holder, item)
        initCouponIcon(holder, item)
        initCouponContent(holder, item)
        initCouponAction(holder, item)
        initCouponSelectedState(holder, item)
        initCouponCannotRedeemableState(holder, item)
        startFlowAnimation(holder, item)
    }

    private fun initCouponAppearance(holder: Holder, couponData: RestaurantCouponData) {
        val isMembershipCoupon = isMembershipCoupon()
        val alreadyReceived = isAlreadyReceived(couponData)
        val context = holder.itemView.context
        // takeIf gives null when its test fails, and Elvis then picks the other color. A
        // membership coupon gets text 573300 and divider FFC257. A promo coupon gets text F03E3E
        // and divider FFA8A8.
        val textColor = R.color.common_color_F03E3E.takeIf { !isMembershipCoupon } ?: R.color.common_color_573300
        val dividerColor = R.color.common_color_FFC257.takeIf { isMembershipCoupon } ?: R.color.common_color_FFA8A8
        // Cases are checked in order, so a membership coupon that was received gets the
        // member-claimed background before the plain membership case is reached. Each of the four
        // combinations maps to its own drawable.
        val background = when {
            isMembershipCoupon && alreadyReceived -> R.drawable.bg_ch_restaurant_coupon_member_claimed
            isMembershipCoupon -> R.drawable.bg_ch_restaurant_coupon_member_complex_default
            alreadyReceived -> R.drawable.bg_ch_restaurant_coupon_promo_claimed
            else -> R.drawable.bg_ch_restaurant_coupon_promo_complex_default
        }
        val badgeBackground = if (isMembershipCoupon) {
            R.drawable.bg_ch_restaurant_coupon_member_badge
        } else {
            R.drawable.bg_ch_restaurant_coupon_promo_badge
        }

        holder.viewBinding.run {
            root.background = ContextCompat.getDrawable(context, background)
            vCouponIconBg.background = ContextCompat.getDrawable(context, badgeBackground)
            tvCouponContent.setTextColor(ContextCompat.getColor(context, textColor))
            vCouponDividerStart.setBackgroundColor(ContextCompat.getColor(context, dividerColor))
            vCouponDividerEnd.setBackgroundColor(ContextCompat.getColor(context, dividerColor))
        }
    }

    /**
     * A received coupon hides the badge background, the end divider and the action text and shows
     * the start divider. Its content end padding grows from 4 to 6, both converted by dp2px.
     */
    private fun initCouponSelectedState(holder: Holder, couponData: RestaurantCouponData) {
        val alreadyReceived = isAlreadyReceived(couponData)
        holder.viewBinding.run {
            vCouponIconBg.isVisible = !alreadyReceived
            vCouponDividerStart.isVisible = alreadyReceived
            vCouponDividerEnd.isVisible = !alreadyReceived
            tvCouponAction.isVisible = !alreadyReceived
            tvCouponContent.updatePaddingRelative(end = (6.takeIf { alreadyReceived } ?: 4).dp2px())
        }
    }

    /**
     * The shade shows exactly when the subclass reports the coupon as not redeemable.
     */
    private fun initCouponCannotRedeemableState(holder: Holder, couponData: RestaurantCouponData) {
        holder.viewBinding.vCouponShade.isVisible = isCouponCannotRedeemable(couponData)
    }

    /**
     * The safe cast gives null when itemView is not a StreamerView, and then nothing happens.
     * Animation is allowed only if the subclass supports it and the coupon is redeemable.
     */
    private fun startFlowAnimation(holder: Holder, couponData: RestaurantCouponData) {
        with(holder.itemView as? StreamerView) {
            this?.setAllowAnimation(supportsFlowAnimation() && !isCouponCannotRedeemable(couponData))
        }
    }

    abstract fun initCouponIcon(holder: Holder, couponData: RestaurantCouponData)
    abstract fun initCouponContent(holder: Holder, couponData: RestaurantCouponData)
    abstract fun initCouponAction(holder: Holder, couponData: RestaurantCouponData)
    abstract fun isAlreadyReceived(couponData: RestaurantCouponData): Boolean
    abstract fun isCouponCannotRedeemable(couponData: RestaurantCouponData): Boolean

    /**
     * Defaults to promo styling. Membership subclasses return true here to get the member
     * backgrounds and colors.
     */
    protected open fun isMembershipCoupon(): Boolean {
        return false
    }

    /**
     * Defaults to allowing the flow animation. A subclass can turn it off for every one of its
     * rows.
     */
    protected open fun supportsFlowAnimation(): Boolean {
        return true
    }

    class Holder(binding: ChRestaurantCouponItemLayoutBinding) :
        FTQuickViewHolderCompat<ChRestaurantCouponItemLayoutBinding>(binding)

}
