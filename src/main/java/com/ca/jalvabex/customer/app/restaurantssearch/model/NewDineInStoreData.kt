package com.ca.jalvabex.customer.app.restaurantssearch.model

import com.ca.jalvabex.model.restaurant.search.RestaurantInStoreCardViewBean
import com.google.gson.annotations.SerializedName

/**
 * A store of the new dine-in search result (poiInfoList of NewDineInSearchData): the same
 * in-store card the search banner shows ([merchantInfo]), plus the recommendation reason and
 * the notes written about the store.
 */
data class NewDineInStoreData(
    @SerializedName("merchantId") val merchantId: String? = null,
    @SerializedName("rTraceId") val rTraceId: String? = null,
    @SerializedName("merchantLink") val merchantLink: String? = null,
    @SerializedName("merchantInfo") val merchantInfo: RestaurantInStoreCardViewBean? = null,
    @SerializedName("recommendReason") val recommendReason: String? = null,
    @SerializedName("noteList") val noteList: List<NewDineInNoteInfoData>? = null,
)

/**
 * A note about a dine-in store (NewDineInStoreNoteListAdapter).
 */
data class NewDineInNoteInfoData(
    @SerializedName("noteHeadImage") val noteHeadImage: String? = null,
    @SerializedName("noteTitle") val noteTitle: String? = null,
    @SerializedName("noteFtLink") val noteFtLink: String? = null,
)
