package com.ca.jalvabex.model.user

import com.google.gson.annotations.SerializedName

/**
 * The user's honours, as the user service returns them; kept in the honour cache.
 */
data class UserHonorInfoModel(
    /** The user is this year's honorary user: the pay result shows the medal. */
    @SerializedName("isAnnualHonorUser")
    val isAnnualHonorUser: Boolean = false,
)
