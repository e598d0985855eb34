package com.ca.jalvabex.model.vip

/**
 * The kinds of benefit card of the member detail page; type is the viewType a benefit carries and
 * picks the info its privilegeDetailInfo is read as.
 * The server's codes are not in the tree; the kinds are numbered in this order.
 */
enum class MemberBenefitType(val type: Int) {
    BENEFIT_SHOW_LABEL(1),
    BENEFIT_JUMP_LINK(2),
    BENEFIT_COMMON(3),
    BENEFIT_COUPONS(4),
    BENEFIT_ADS(5),
    BENEFIT_BIRTHDAY_GIFT(6),
    BENEFIT_PREMIUM_DELIVERY(7),
    BENEFIT_FREE_CHARGE_BANNER(8),
    BENEFIT_FREE_CHARGE_GOODS(9)
}
