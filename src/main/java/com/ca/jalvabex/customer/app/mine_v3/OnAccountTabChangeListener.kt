package com.ca.jalvabex.customer.app.mine_v3

/**
 * The account page, told when its bottom tab is selected.
 */
interface OnAccountTabChangeListener {
    fun onTabChanged()
}
