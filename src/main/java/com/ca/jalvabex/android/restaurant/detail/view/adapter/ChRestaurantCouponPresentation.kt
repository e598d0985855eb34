/*
 * Maps a coupon to its row type by trying style checks in a fixed order, falling back to NORMAL.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter

import com.ca.jalvabex.model.restaurant.detail.RestaurantCouponData

fun RestaurantCouponData.getChRestaurantCouponType(): ChRestaurantCouponType {
    return when {
        isMembershipRightsStyle() -> ChRestaurantCouponType.MEMBERSHIP_RIGHTS
        isMembershipStyle() -> ChRestaurantCouponType.MEMBERSHIP
        isNewUserStyle() -> ChRestaurantCouponType.NEW_USER
        // Membership variants are tested before their plain forms; swapping the order would make
        // MEMBERSHIP_LARGE_AMOUNT and MEMBERSHIP_SUPER_COUPON_UPGRADE unreachable.
        isLargeAmountStyle() && isMemberShipCoupon() -> ChRestaurantCouponType.MEMBERSHIP_LARGE_AMOUNT
        isLargeAmountStyle() -> ChRestaurantCouponType.LARGE_AMOUNT
        isSuperCouponStyle() -> ChRestaurantCouponType.SUPER_COUPON
        isSuperCouponUpgradeStyle() && isMemberShipCoupon() -> ChRestaurantCouponType.MEMBERSHIP_SUPER_COUPON_UPGRADE
        isSuperCouponUpgradeStyle() -> ChRestaurantCouponType.SUPER_COUPON_UPGRADE
        // Voucher is tested last, so a coupon that also matches an earlier style is never typed
        // VOUCHER.
        isVoucherCouponStyle() -> ChRestaurantCouponType.VOUCHER
        else -> ChRestaurantCouponType.NORMAL
    }
}
