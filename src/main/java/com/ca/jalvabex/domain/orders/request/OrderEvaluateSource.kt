package com.ca.jalvabex.domain.orders.request

/**
 * Which evaluate list of the orders is asked for.
 */
enum class OrderEvaluateSource(val source: Int) {
    // 待评价
    UN_EVALUATED(0),

    // 已评价
    EVALUATED(1)
}
