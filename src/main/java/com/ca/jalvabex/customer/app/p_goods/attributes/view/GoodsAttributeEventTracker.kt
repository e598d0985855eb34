/*
 * Sends the RestGoodsSpecPageView event with no properties to the GrowingIO analytics server.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.view

import ca.jalvabex.android.analytics.AnalyticsManager

object GoodsAttributeEventTracker {
    /*
    * 商品规格明细页
    * */
    fun reportRestGoodsPageView() {
        AnalyticsManager.getGrowingIOServer().event("RestGoodsSpecPageView", null)
    }
}
