package com.ca.jalvabex.customer.app.main

/**
 * The orders page: told when the order list tab is (re)selected, with the list tab to show.
 */
interface OnOrderListTabChangeListener {
    fun onTabChanged(position: Int)
}
