package com.ca.jalvabex.model.user

import com.google.gson.annotations.SerializedName

/**
 * The entry groups of the "mine" page: the partner cards and my functions.
 */
data class UserMineFunctionGroupModel(
    @SerializedName("partner")
    val partner: UserMineCooperationModel?,
    @SerializedName("myFunction")
    val myFunction: UserMineCooperationModel?,
)
