package com.ca.jalvabex.customer.app.restaurantssearch.model

/**
 * Skin of a shop's status bar in the search suggestions, compared with the status styleType; any
 * other styleType gets the green skin.
 */
enum class RestResultStatusSkinType(val type: String) {
    // 灰色皮肤
    GRAY_TYPE("gray")
}
