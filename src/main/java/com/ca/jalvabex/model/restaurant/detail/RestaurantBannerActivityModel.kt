package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 店铺商品列表顶部的活动横幅（轮播）
 */
@Parcelize
data class RestaurantBannerActivityModel(
    @SerializedName("list")
    val list: List<RestaurantBannerActivityItemModel>? = null
) : Parcelable
