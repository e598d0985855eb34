package com.ca.jalvabex.model.address

import com.google.gson.annotations.SerializedName

/**
 * Answer of the distance check between the chosen search address and the current location: whether
 * they are far enough apart for the home page to show the address bubble.
 */
data class DistanceCompareResultModel(
    @SerializedName("isShowBubble")
    val isShowBubble: Boolean = false,
)
