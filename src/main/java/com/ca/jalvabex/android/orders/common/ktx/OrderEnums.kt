package com.ca.jalvabex.android.orders.common.ktx

/**
 * The role of a location on an order map (LocationInfoBean.roleType).
 */
enum class OrderRules(val value: String) {
    RULE_RESTAURANT("restaurant"),
    RULE_DELIVERER("deliverer"),
    RULE_USER("user")
}

/**
 * The heading of the deliverer's icon. value is the index into the eight direction icons, which
 * run clockwise from north (see getNormalIconByDirection).
 */
enum class DelivererDirection(val value: Int) {
    NORTH(0),
    NORTH_EAST(1),
    EAST(2),
    SOUTH_EAST(3),
    SOUTH(4),
    SOUTH_WEST(5),
    WEST(6),
    NORTH_WEST(7)
}

/**
 * The skin of the order map: the everyday one and the festival ones.
 */
enum class OrderMapSkin(val value: Int) {
    HAPPY_EVERYDAY(0),
    HALLOWEEN(1),
    THANKSGIVING_DAY(2),
    CHRISTMAS_DAY(3),
    NEW_YEAR(4),
    SPRING_DAY(5)
}

/**
 * The page that opened the friend (proxy) payment page; it decides where that page returns to.
 */
enum class OrderProxyPaymentPageSource(val value: Int) {
    PAGE_SOURCE_ORDER_CREATE(1),
    PAGE_SOURCE_ORDER_DETAIL(2),
    PAGE_SOURCE_ORDER_LIST(3)
}
