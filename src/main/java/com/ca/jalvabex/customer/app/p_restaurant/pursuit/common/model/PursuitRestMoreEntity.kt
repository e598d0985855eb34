package com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.model

import com.google.gson.annotations.SerializedName

/**
 * The "more stores" entry at the end of the pursuit store row; shown when the title is not blank.
 */
data class PursuitRestMoreEntity(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("link")
    val link: String? = null
)
