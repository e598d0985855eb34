package com.ca.jalvabex.customer.app.p_order.detail.view.card

import android.view.View

/**
 * The map card of the order detail page as its host drives it: hide it, show or stop the refresh
 * spinner, reach the map view and listen to taps on the map's elements.
 */
interface OrderDetailMapCardInterface {

    /** Hides the whole card. */
    fun hidden()

    /** Starts the refresh button's spinner. */
    fun startLoading()

    /** Stops the refresh button's spinner. */
    fun cancelLoading()

    fun getMapView(): View

    fun setOnMapPropertyClickListener(listener: OnMapPropertyClickListener)
}
