/*
 * Cart quantity change kinds, each with a type string and description.
 */
package com.ca.jalvabex.android.restaurant.detail.view

enum class CartQuantityChangeEventType(val type: String, val desc: String) {
    ADD("add", "加购事件"),
    REDUCE("reduce", "减购事件")
}
