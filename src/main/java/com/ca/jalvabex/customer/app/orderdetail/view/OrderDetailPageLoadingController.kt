/*
 * Shows a single page loading indicator while any reason is active: showLoading runs when the
 * first reason starts and dismissLoading runs when the last one ends, so repeated calls for the
 * same reason change nothing.
 */
package com.ca.jalvabex.customer.app.orderdetail.view

import java.util.EnumSet

internal class OrderDetailPageLoadingController(
    private val showLoading: Runnable,
    private val dismissLoading: Runnable
) {
    private val activeReasons = EnumSet.noneOf(OrderDetailLoadingReason::class.java)

    fun setLoading(reason: OrderDetailLoadingReason, isLoading: Boolean) {
        val wasIdle = activeReasons.isEmpty()
        if (isLoading) {
            activeReasons.add(reason)
        } else {
            activeReasons.remove(reason)
        }
        val isIdle = activeReasons.isEmpty()

        if (wasIdle && !isIdle) {
            showLoading.run()
        } else if (!wasIdle && isIdle) {
            dismissLoading.run()
        }
    }

    /**
     * Empties the set without calling dismissLoading, so the indicator stays as it is.
     */
    fun clear() {
        activeReasons.clear()
    }
}
