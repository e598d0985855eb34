package com.ca.jalvabex.model.restaurant.shopcart

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * 迷你购物车上的券信息（如新客券）
 *
 * @param title 券文案（html）
 * @param isReceived 是否已领取
 */
@Parcelize
data class CartCouponInfo(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("isReceived")
    val isReceived: Boolean? = null
) : Parcelable, Serializable
