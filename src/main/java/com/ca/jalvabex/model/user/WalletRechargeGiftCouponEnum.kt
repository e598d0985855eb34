package com.ca.jalvabex.model.user

/**
 * Kinds of gift a wallet recharge brings, each with the list view type it is drawn with.
 * The server's codes are not in the tree; the kind names are used as codes.
 */
enum class WalletRechargeGiftCouponEnum(val type: String, val viewType: Int) {
    COUPON("COUPON", 1),
    IN_STORE_COUPON("IN_STORE_COUPON", 2),
    IN_SCORE_CHARGE_BONUS("IN_SCORE_CHARGE_BONUS", 3)
}
