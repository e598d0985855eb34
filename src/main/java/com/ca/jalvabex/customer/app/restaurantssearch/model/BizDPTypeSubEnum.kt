package com.ca.jalvabex.customer.app.restaurantssearch.model

/**
 * Sub tab types of the dine-in (到店) search result.
 */
enum class BizDPTypeSubEnum(val type: String) {
    /** 全城: results of the whole city rather than nearby */
    ALL_CITY("ALL_CITY")
}
