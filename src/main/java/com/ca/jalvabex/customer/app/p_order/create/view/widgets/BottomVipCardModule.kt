package com.ca.jalvabex.customer.app.p_order.create.view.widgets

/**
 * The bottom member card of the order page: whether to offer buying the membership and its tip,
 * the membership plan a click selects (config id, prime type, coupon package), whether it is
 * selected now, the renewal line, and whether unselecting also drops a coupon that needs the
 * membership's coupon package.
 */
data class BottomVipCardModule(
    val isNeedPurchaseCouponPackage: Boolean?,
    val selectedPrimeConfigId: String?,
    val selectedPrimeType: String?,
    val primeCouponPackageId: String?,
    val isShowBuyPrimeCard: Boolean?,
    val vipCardDiscountTip: String?,
    val isSelectedVip: Boolean?,
    val renewalDescription: String?
)
