package com.ca.jalvabex.customer.app.restaurantssearch.model

import com.google.gson.annotations.SerializedName

/**
 * A keyword chip of the search page: a history or recommended keyword, and the link a
 * recommended keyword may open instead of searching.
 *
 * @param keywordType "HISTORY" for the user's own history
 */
data class RestaurantKeywordBean(
    @SerializedName("keyword")
    val keyword: String?,
    @SerializedName("keywordType")
    val keywordType: String? = null,
    @SerializedName("appLink")
    val appLink: String? = null,
    @SerializedName("controlSearchSource")
    val controlSearchSource: String? = null
)
