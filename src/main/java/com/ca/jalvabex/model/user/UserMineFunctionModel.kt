package com.ca.jalvabex.model.user

import com.google.gson.annotations.SerializedName

/**
 * The function entries (coupons, points, ...) of the "mine" page sent by the user service; they
 * replace the bundled default list when not empty.
 */
data class UserMineFunctionModel(
    @SerializedName("functionEntranceList")
    val functionEntranceList: MutableList<FunctionEntrance>?,
)
