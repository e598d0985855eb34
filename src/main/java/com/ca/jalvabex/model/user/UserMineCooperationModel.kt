package com.ca.jalvabex.model.user

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A group of entries on the "mine" page (partner cooperation, or my fixed functions such as school
 * meals and corporate dining).
 */
@Parcelize
data class UserMineCooperationModel(
    /** Title of the group shown above its entries. */
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("entranceItems")
    val entranceItems: List<UserMineCooperationBean?>?,
) : Parcelable
