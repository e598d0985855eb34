/*
 * Request body for the ranking query. Gson writes pursuitSessionId under that exact key, and it
 * defaults to null.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.usecase

import com.google.gson.annotations.SerializedName

data class GoodsRankingListRequest constructor(
    val restaurantId: String?,
    val shippingType: Int?,
    val rankSource: String?,
    val snId: String?,
    @SerializedName("pursuitSessionId")
    val pursuitSessionId: String? = null
)
