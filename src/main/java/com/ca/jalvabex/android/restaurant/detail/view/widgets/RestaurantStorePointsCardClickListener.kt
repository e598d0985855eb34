package com.ca.jalvabex.android.restaurant.detail.view.widgets

import com.ca.jalvabex.model.restaurant.detail.PointsInfoDtoBean

/**
 * Clicks on the store points card of a restaurant page and the showing of its guide.
 */
interface RestaurantStorePointsCardClickListener {
    fun guideViewShow()

    fun guideViewClick(ruleInfo: PointsInfoDtoBean?)

    fun cardViewClick(ruleInfo: PointsInfoDtoBean?)
}
