package com.ca.jalvabex.customer.app.restaurantssearch.model

import com.ca.jalvabex.customer.app.restaurants.model.SpellCheckVoBean
import com.ca.jalvabex.model.restaurant.search.SearchResultBaseInfo
import com.google.gson.annotations.SerializedName

/**
 * One page of the new dine-in search (or its recommendations). [poiInfoList] is the server list;
 * [uiList] holds the rows built from it (convertPoListToUIList) plus the empty/divider rows the
 * use cases add, and is never read from JSON. Every constructor parameter has a default so Gson
 * builds it through the no-arg constructor and uiList starts empty, not null.
 */
class NewDineInSearchData(
    @SerializedName("hasNext") var hasNext: Boolean? = null,
    @SerializedName("showRecommendList") var showRecommendList: Boolean? = null,
    @SerializedName("poiInfoList") var poiInfoList: List<NewDineInStoreData?>? = null,
    @SerializedName("sessionId") var sessionId: String? = null,
) : SearchResultBaseInfo() {

    @SerializedName("spellCheckVo")
    var spellCheckVo: SpellCheckVoBean? = null

    @Transient
    var uiList: MutableList<MultipleDineInListData> = arrayListOf()

    fun hasNextData(): Boolean = hasNext == true

    /** True when the next page comes from the recommendation list. */
    fun needRecommend(): Boolean = showRecommendList == true

    /** One NEW_STORE_VIEW row per non-null store, in server order. */
    fun convertPoListToUIList(): MutableList<MultipleDineInListData> =
        poiInfoList.orEmpty().filterNotNull().mapTo(arrayListOf()) {
            MultipleDineInListData(DineInResultViewType.NEW_STORE_VIEW, newStoreProductData = it)
        }
}
