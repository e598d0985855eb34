package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 购物车商品的角标（itemTag）
 *
 * @param text 角标文案
 * @param textColor 文字颜色，如 "#FFFFFF"
 * @param bgColor 背景颜色，如 "#FF6200"
 */
@Parcelize
data class MiniShopGoodItemTagBean(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("textColor")
    val textColor: String? = null,
    @SerializedName("bgColor")
    val bgColor: String? = null
) : Parcelable
