package com.ca.jalvabex.customer.app.restaurantdetail.view

import ca.jalvabex.android.analytics.AnalyticsManager

import org.json.JSONObject

/**
 * GrowingIO events of the goods detail pages.
 */
object GoodsDetailGioEventTracker {

    /**
     * Page view of a goods detail page. [pageType] tells the pages apart: 0 for the restaurant's
     * goods detail, other values for the pages that reuse it (the fan-deals detail passes 1).
     */
    fun reportRestGoodsPageView(pageType: Int = 0) {
        val json = JSONObject()
        json.put("pageType", pageType)
        AnalyticsManager.getGrowingIOServer().event("RestGoodsPageView", json)
    }

    /**
     * Tap on "more reviews"; the event carries no attributes.
     */
    fun reportRestGoodsMoreReviewClicks() {
        AnalyticsManager.getGrowingIOServer().event("RestGoodsMoreReviewClicks", null)
    }

    /**
     * Tap on a catalogue (section) tab; [type] is the section's type.
     */
    fun reportRestGoodsCatalogClicks(type: Int) {
        val json = JSONObject()
        json.put("catalogType", type)
        AnalyticsManager.getGrowingIOServer().event("RestGoodsCatalogClicks", json)
    }

    /**
     * Tap on a sticky tab of the page; [groupId] is the tab's group id.
     */
    fun reportRestGoodsPageTabClicks(groupId: Int) {
        val json = JSONObject()
        json.put("groupId", groupId)
        AnalyticsManager.getGrowingIOServer().event("RestGoodsPageTabClicks", json)
    }
}
