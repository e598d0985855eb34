package com.ca.jalvabex.model.home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The bar asking a member to renew, shown at the bottom of the home page and over the mini shop
 * cart: title and subtitle (HTML allowed), and the button that opens [btnLink].
 */
@Parcelize
data class VipRenewComponentModel(
    @SerializedName("title")
    val title: String?,
    @SerializedName("subTitle")
    val subTitle: String?,
    @SerializedName("btnTitle")
    val btnTitle: String?,
    @SerializedName("btnLink")
    val btnLink: String?,
) : Parcelable
