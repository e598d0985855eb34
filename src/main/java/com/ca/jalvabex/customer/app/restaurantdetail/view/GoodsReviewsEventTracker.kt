package com.ca.jalvabex.customer.app.restaurantdetail.view

import ca.jalvabex.android.analytics.AnalyticsManager

/**
 * GrowingIO events of the goods reviews page.
 */
object GoodsReviewsEventTracker {
    fun reportRestGoodsPageMoreReviewsView() {
        // The event carries no attributes.
        AnalyticsManager.getGrowingIOServer().event("RestGoodsPageMoreReviewsView", null)
    }
}
