/*
 * Single-method fun interface, so the home icon can register a lambda.
 */
package com.ca.jalvabex.customer.app.udesk.observer

/**
 * 客服入口图标是否显示
 */
fun interface ShowUDeskIconObserver {

    fun onShowUDeskIcon(visible: Boolean)
}
