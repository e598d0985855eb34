/*
 * An Int predicate singleton that is private, so only code in this file can reach it.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

/**
 * 对任意输入值都返回 false。
 */
private object MiniShopChangeMetricCheckTwo : (Int) -> Boolean {
    override fun invoke(value: Int): Boolean {
        return false
    }
}
