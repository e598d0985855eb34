/*
 * Lists where an order creation comes from; each entry carries a type string that matches its own
 * name.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.model

/**
 * Description Create Order的来源类型：默认和取消再下单
 */
enum class CreateOrderSourceType(val type: String) {
    DEFAULT("DEFAULT"), // 默认传DEFAULT
    CANCEL_REORDER("CANCEL_REORDER")  // 取消再下单时传CANCEL_REORDER
}
