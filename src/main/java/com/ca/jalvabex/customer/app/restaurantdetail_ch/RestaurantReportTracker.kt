package com.ca.jalvabex.customer.app.restaurantdetail_ch

import ca.jalvabex.android.tracker.FTTracker

/**
 * Page view of the order (goods list) part of a restaurant page.
 */
object RestaurantReportTracker {

    private const val RESTAURANT_ORDER_PAGE_VIEW = "RestaurantOrderPageView"

    fun reportPageView(restaurantId: String?, rTraceId: String?, shippingType: Int) {
        FTTracker.getInstance().trackEvent(
            RESTAURANT_ORDER_PAGE_VIEW,
            mapOf(
                "restaurantId" to restaurantId,
                "rTraceId" to rTraceId,
                "shippingType" to shippingType
            )
        )
    }
}
