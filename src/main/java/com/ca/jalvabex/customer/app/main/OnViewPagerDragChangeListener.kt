package com.ca.jalvabex.customer.app.main

/**
 * A page holding a view pager that can be dragged from code.
 */
interface OnViewPagerDragChangeListener {
    fun beginFakeDrag()

    fun fakeDragBy(xOffset: Float)

    fun endFakeDrag()
}
