package com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.adapter.provider

import ca.jalvabex.android.analytics.AnalyticsManager

import com.ca.jalvabex.customer.app.main.view.adapter_en.provider.EnRestaurantNormalItemProvider
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean

import org.json.JSONObject

/**
 * Restaurant row of the English search result. It is the home feed's restaurant card; a tap is
 * reported as a restaurant list click of the search page (pageType "1") with the row's
 * subPageType ("0" search result, "1" recommendation).
 */
open class EnRestaurantsResultRestaurantProvider : EnRestaurantNormalItemProvider() {

    override fun sendClickItemGioEvent(data: RestaurantListItemBean, position: Int) {
        val itemJson = JSONObject()
        itemJson.put("pageType", "1")
        itemJson.put("subPageType", data.subPageType ?: "0")
        itemJson.put("shippingType", data.shippingType.toString())
        itemJson.put("position", position.toString())
        AnalyticsManager.getGrowingIOServer().event("RestListClick", itemJson)
    }
}
