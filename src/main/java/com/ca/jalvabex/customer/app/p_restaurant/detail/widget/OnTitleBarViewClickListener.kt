package com.ca.jalvabex.customer.app.p_restaurant.detail.widget

/**
 * Clicks on the restaurant detail title bar.
 */
interface OnTitleBarViewClickListener {
    /** The collect icon was tapped while logged out. */
    fun onLogin()

    fun onBackViewClick()

    fun onSearchViewClick()

    fun onShareViewClick()

    fun onCollectViewClick()

    fun onCancelCollectViewClick()
}
