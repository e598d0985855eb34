package com.ca.jalvabex.customer.app.restaurantdetail.module

/**
 * A restaurant rank tag as RestaurantRankTagView draws it: title, left icon, link and, for
 * must-eat tags, colour ints (not resource ids) and the icon's size. width and height must both be
 * set when isResetIconSize is true; textColor and bgColor must be set for MUST_EAT_RANKING.
 */
data class RestaurantRankTagBean(
    val title: String? = null,
    val leftIcon: String? = null,
    val alertLink: String? = null,
    val rankTagType: RestaurantRankTagType? = null,
    val isCanClick: Boolean = false,
    val textColor: Int? = null,
    val bgColor: Int? = null,
    val isResetIconSize: Boolean = false,
    val width: Int? = null,
    val height: Int? = null
)
