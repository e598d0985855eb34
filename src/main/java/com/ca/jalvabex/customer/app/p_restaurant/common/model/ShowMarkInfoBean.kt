package com.ca.jalvabex.customer.app.p_restaurant.common.model

import android.os.Parcelable
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantInfoEntity
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 门店标记信息 of a restaurant list row: the shop status text, the user's "not interested" reason,
 * the prime and VIP marks and the corner tag (e.g. new store).
 */
@Parcelize
data class ShowMarkInfoBean(
    @SerializedName("shopStatusDesc")
    val shopStatusDesc: String? = null,
    @SerializedName("userUnlikeReason")
    var userUnlikeReason: String? = null,
    @SerializedName("showPrime")
    val showPrime: Int? = null,
    @SerializedName("vipType")
    val vipType: String? = null,
    @SerializedName("cornerTag")
    val cornerTag: RestaurantInfoEntity.ETAInfo.RightCornerTagBean? = null
) : Parcelable
