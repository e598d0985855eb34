package com.ca.jalvabex.android.restaurant.list.enums

/**
 * getLeftLabelBackground matches on type. Any other value shows no corner label.
 */
enum class RestaurantCornerTagEnum(val type: Int) {

    NEW(1),
    ONLY(2),
    POINT_DELIVERY(3),
    GROUP_DELIVERY(4),
    // 5 is chosen (the next free value): the tree gives no server code for the brand tag.
    BRAND(5);
}
