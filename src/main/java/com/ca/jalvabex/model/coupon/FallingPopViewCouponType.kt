package com.ca.jalvabex.model.coupon

/**
 * Kind of coupon a coupon falling pop view shows; it picks the mark, background and price layout.
 * The server's codes are not in the tree; the kind names are used as codes.
 */
enum class FallingPopViewCouponType(val type: String) {
    COUPON_COMMON("COMMON"),
    COUPON_SUPER("SUPER"),
    COUPON_SUPER_PACKAGE("SUPER_PACKAGE"),
    COUPON_EXPRESS("EXPRESS"),
    COUPON_IN_STORE("IN_STORE"),
    COUPON_VOUCHER("VOUCHER")
}
