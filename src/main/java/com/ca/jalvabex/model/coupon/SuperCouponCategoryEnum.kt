package com.ca.jalvabex.model.coupon

/**
 * The categories of a super coupon (its superCouponCategory) that have their own icon on the
 * category restaurant list; any other category shows the "all" icon.
 * The server's codes are not in the tree; the category names are used as codes.
 */
enum class SuperCouponCategoryEnum(val category: String) {
    MILE_TEA("MILE_TEA"),
    NORMAL_MEAL("NORMAL_MEAL"),
    FRUIT_VEGETABLE("FRUIT_VEGETABLE")
}
