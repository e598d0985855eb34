/*
 * Reports the goods spec page view to the GrowingIO analytics server as an event with no
 * properties.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view

import ca.jalvabex.android.analytics.AnalyticsManager

object GoodsAttributeEventTracker {
    fun reportRestGoodsPageView(){
        AnalyticsManager.getGrowingIOServer().event("RestGoodsSpecPageView", null)
    }
}
