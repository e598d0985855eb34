package com.ca.jalvabex.customer.app.p_restaurant.common

/**
 * How many rows before the end of a list the next page starts loading.
 */
enum class PreLoadNumberType(val number: Int) {
    /** 餐厅列表 */
    RESTAURANT_NUMBER(5)
}
