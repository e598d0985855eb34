package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 店铺团购页底部的横幅
 *
 * @param url 图片地址
 * @param link 点击后打开的链接
 */
@Parcelize
data class GroupPurchaseBannerInfo(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("link")
    val link: String? = null
) : Parcelable
