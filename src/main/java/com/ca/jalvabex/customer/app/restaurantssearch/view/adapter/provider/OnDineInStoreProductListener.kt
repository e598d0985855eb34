package com.ca.jalvabex.customer.app.restaurantssearch.view.adapter.provider

/**
 * Clicks of the dine-in search result rows. [dataType] is MultipleDineInListData.dataType ("1"
 * search list, "2" recommendation list); null when the row carries none, in which case no click
 * event is tracked.
 */
interface OnDineInStoreProductListener {
    fun onStoreClick(link: String, dataType: String?)

    fun onProductClick(link: String, dataType: String?)

    fun onNoteClick(link: String)
}
