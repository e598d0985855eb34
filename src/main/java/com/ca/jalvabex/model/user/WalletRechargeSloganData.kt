package com.ca.jalvabex.model.user

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The offer line of the wallet card: the offer text and the icons shown before it.
 */
@Parcelize
data class WalletRechargeSloganData(
    @SerializedName("discountDesc")
    val discountDesc: String?,
    @SerializedName("discountIconUrl")
    val discountIconUrl: List<String>?,
) : Parcelable
