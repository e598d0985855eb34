package com.ca.jalvabex.model.coupon

/**
 * The page that asks for falling pop views (coupon rain and image pops); type is sent as the
 * request's page source.
 * The server's codes are not in the tree; the page names are used as codes.
 */
enum class FallingPopViewPageSource(val type: String) {
    FALLING_PAGE_HOME("HOME"),
    FALLING_PAGE_SEARCH_TAKEOUT("SEARCH_TAKEOUT"),
    FALLING_PAGE_SEARCH_SELF("SEARCH_SELF"),
    FALLING_PAGE_SELF_LIST("SELF_LIST"),
    FALLING_PAGE_ORDER_LIST("ORDER_LIST"),
    FALLING_PAGE_ORDER_DETAIL("ORDER_DETAIL"),
    FALLING_PAGE_ORDER_PAY_SUCCESS("ORDER_PAY_SUCCESS"),
    FALLING_PAGE_MINE("MINE")
}
