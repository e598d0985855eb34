/*
 * Sends the two choices of the undeliverable-address prompt as analytics events, each under its
 * own fixed event name.
 */
package com.ca.jalvabex.address.change.tracker

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent

/**
 * 选择地址页的埋点
 */
object AddressTracker {

    private const val SELECT_ROUTE_ADDRESS_RESELECT_CLICK = "SelectRouteAddressReselectClick"
    private const val SELECT_ROUTE_ADDRESS_NOT_RESELECT_CLICK = "SelectRouteAddressNotReselectClick"

    /** 无法配送地址的提示弹窗中选择重新选择 */
    fun reportSelectRouteAddressReselectClick() = send(SELECT_ROUTE_ADDRESS_RESELECT_CLICK)

    /** 无法配送地址的提示弹窗中选择仍使用该地址 */
    fun reportSelectRouteAddressNotReselectClick() = send(SELECT_ROUTE_ADDRESS_NOT_RESELECT_CLICK)

    private fun send(eventName: String) {
        // Every event goes to the server from getGrowingIOServer with a null attribute argument,
        // so it carries only its name.
        AnalyticsManager.getGrowingIOServer().event(AnalyticsEvent.create(eventName, null))
    }
}
