/*
 * Compares rows of the super coupon list for a DiffUtil-driven list. Coupon rows defer to the
 * shared coupon callback on their coupon. Daily boost rows are judged by their boost model. Rows
 * of different kinds never match, so a coupon row replaced by a boost row is reported as one
 * removal and one insertion.
 */
package com.ca.jalvabex.coupon.supers.adapter

import androidx.recyclerview.widget.DiffUtil

import com.ca.jalvabex.customer.app.p_restaurant.alliance.adapter.superCouponDiffCallbackImpl
import com.ca.jalvabex.model.coupon.SuperCouponListItemData

/**
 * Coupon rows match by coupon id and compare as the super coupon list does; there is one daily
 * boost row, which matches any other and changes when its model changes.
 */
val superCouponDiffCallbackImpl2: DiffUtil.ItemCallback<SuperCouponListItemData> =
    object : DiffUtil.ItemCallback<SuperCouponListItemData>() {
        override fun areItemsTheSame(
            oldItem: SuperCouponListItemData,
            newItem: SuperCouponListItemData
        ): Boolean {
            return when {
                // Two coupon rows are the same item exactly when the shared callback says their
                // coupons are.
                oldItem is SuperCouponListItemData.SuperCouponItemData && newItem is SuperCouponListItemData.SuperCouponItemData ->
                    superCouponDiffCallbackImpl.areItemsTheSame(oldItem.coupon, newItem.coupon)
                // Any two boost rows count as one item, so a changed boost is rebound in place,
                // not removed and reinserted.
                oldItem is SuperCouponListItemData.DailyBoostItemData && newItem is SuperCouponListItemData.DailyBoostItemData -> true
                else -> false
            }
        }

        override fun areContentsTheSame(
            oldItem: SuperCouponListItemData,
            newItem: SuperCouponListItemData
        ): Boolean {
            return when {
                oldItem is SuperCouponListItemData.SuperCouponItemData && newItem is SuperCouponListItemData.SuperCouponItemData ->
                    superCouponDiffCallbackImpl.areContentsTheSame(oldItem.coupon, newItem.coupon)
                // The received coupon is compared on its own as well as through the model's
                // equality, so a boost that gains a received coupon is rebound.
                oldItem is SuperCouponListItemData.DailyBoostItemData && newItem is SuperCouponListItemData.DailyBoostItemData ->
                    oldItem.dailyBoost == newItem.dailyBoost &&
                        oldItem.dailyBoost.receivedCoupon == newItem.dailyBoost.receivedCoupon
                else -> false
            }
        }
    }
