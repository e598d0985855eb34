package com.ca.jalvabex.model.vip

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A goods a member gets free of charge: picture, names, price with its struck-through price, a top
 * tag and the link a tap opens.
 */
@Parcelize
data class MemberBenefitGoodInfo(
    @SerializedName("goodsName")
    val goodsName: String?,
    @SerializedName("restaurantName")
    val restaurantName: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("topTag")
    val topTag: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("price")
    val price: String?,
    @SerializedName("dashPrice")
    val dashPrice: String?,
    @SerializedName("link")
    val link: String?,
) : Parcelable
