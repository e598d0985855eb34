package com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.model

/**
 * What a pursuit (追单) recommendation is: stores to add another order at (追单) or plain
 * recommended stores.
 */
enum class PursuitType(val type: String) {
    /** 追单门店 */
    TYPE_PURSUIT_REST("1"),

    /** 推荐门店 */
    TYPE_RECOMMEND_REST("2")
}
