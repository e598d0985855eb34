package com.ca.jalvabex.model.user

import com.google.gson.annotations.SerializedName

/**
 * A favourite restaurant shown on the "mine" page by its small photo.
 */
data class UserMineFavouriteModel(
    @SerializedName("restaurantMiniPhoto")
    val restaurantMiniPhoto: String?,
)
