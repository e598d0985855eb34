package com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl

/**
 * The iconType of a goods category (GoodsCategoryBean.iconType) that puts an icon before the
 * category name; any other value gets the "other" icon.
 * The server's values are not recorded in the tree; each tag is taken to be its constant name
 * (RECOMMEND -> "RECOMMEND").
 */
enum class CategoryIconType(val tag: String) {
    RECOMMEND("RECOMMEND"),
    LOOK("LOOK"),
    HAVE_PURCHASED("HAVE_PURCHASED"),
    SALES_WITH_PRESENT("SALES_WITH_PRESENT"),
    PREFERENCE("PREFERENCE"),
    BUY_AND_OFF("BUY_AND_OFF"),
    POINTS_PRODUCT("POINTS_PRODUCT")
}
