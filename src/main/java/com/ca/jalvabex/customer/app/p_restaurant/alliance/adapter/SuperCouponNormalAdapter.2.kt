package com.ca.jalvabex.customer.app.p_restaurant.alliance.adapter

import androidx.recyclerview.widget.DiffUtil
import com.ca.jalvabex.model.coupon.Coupon

/**
 * Rows match by id. Only the fields compared below count as content, so a change to any other
 * coupon field does not rebind the row.
 */
val superCouponDiffCallbackImpl: DiffUtil.ItemCallback<Coupon> = object : DiffUtil.ItemCallback<Coupon>() {
    override fun areItemsTheSame(oldItem: Coupon, newItem: Coupon) = oldItem.id == newItem.id
    @Suppress("SimplifyBooleanWithConstants")
    override fun areContentsTheSame(oldItem: Coupon, newItem: Coupon): Boolean {
        // When card or upgradeCoupon is null on both sides, these comparisons see null == null and
        // treat the row as unchanged.
        return oldItem.card?.upgradeCoupon?.isUpgraded == newItem.card?.upgradeCoupon?.isUpgraded
                && oldItem.id == newItem.id && oldItem.card?.upgradeCoupon?.highestUpgradeAmount == newItem.card?.upgradeCoupon?.highestUpgradeAmount
                && oldItem.validityTimeContentColor == newItem.validityTimeContentColor
                && oldItem.card?.upgradeCoupon?.merchantSubsidyAmount == newItem.card?.upgradeCoupon?.merchantSubsidyAmount
                && oldItem.couponItemType?.superCouponType == newItem.couponItemType?.superCouponType
                && oldItem.card?.title == newItem.card?.title
                && oldItem.card?.fixedDisplay == newItem.card?.fixedDisplay
                && oldItem.card?.percentString == newItem.card?.percentString
                && oldItem.card?.ruleString == newItem.card?.ruleString
                && oldItem.button == newItem.button
                // a validity type of 1 always counts as changed content
                && newItem.validityTimeContentColor?.type != 1
    }
}
