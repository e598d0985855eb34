package com.ca.jalvabex.customer.app.main

/**
 * A home page that refreshes when its bottom tab is clicked again.
 */
interface OnWMRefreshTabClickListener {
    fun onRefreshTabClick()
}
