package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcelable
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.FavorableType
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 店铺详情“加入会员”条上的一项会员权益
 *
 * @param favorableType 优惠类型，决定文案前的图标
 * @param vipText 权益文案
 */
@Parcelize
data class RestaurantJoinVipEntity(
    @SerializedName("favorableType")
    val favorableType: FavorableType? = null,
    @SerializedName("vipText")
    val vipText: String? = null
) : Parcelable
