package com.ca.jalvabex.customer.app.restaurantssearch.model

import com.ca.jalvabex.model.restaurant.search.RecommendDiversionProductData
import com.ca.jalvabex.model.restaurant.search.SearchResultBaseInfo
import com.google.gson.annotations.SerializedName

/**
 * One page of the local-life search result (or its recommendation list), business type 5 of the
 * search result. Each item of [poiItemList] carries one payload (post, group product, takeaway
 * product/merchant or banner), the same item shape as the recommend-diversion list.
 * Every parameter has a default so Gson builds it through the no-arg constructor.
 */
class SearchResultAdvertisementData(
    @SerializedName("hasNext") var hasNext: Boolean? = null,
    @SerializedName("showRecommendList") var showRecommendList: Boolean? = null,
    @SerializedName("sessionId") var sessionId: String? = null,
    @SerializedName("poiItemList") var poiItemList: List<RecommendDiversionProductData>? = null,
) : SearchResultBaseInfo()
