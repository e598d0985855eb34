/*
 * Holds one image of the activity banner above a restaurant's goods list, with helpers that
 * classify it by its type string. Parcelize parcels the six constructor fields.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 店铺商品列表顶部活动横幅的一张图
 *
 * 点击时按 type 处理：跳转链接（url）、打开单个商品（goodsId）或打开活动详情（activityId）。
 * 服务端取值树中没有记载，这里选定为 "LINK"、"GOODS"、"ACTIVITY"。
 */
@Parcelize
data class RestaurantBannerActivityItemModel(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("photo")
    val photo: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("goodsId")
    val goodsId: String? = null,
    @SerializedName("activityId")
    val activityId: String? = null,
    @SerializedName("gTraceId")
    val gTraceId: String? = null
) : Parcelable {

    /**
     * Exact, case-sensitive comparison. A null or unrecognised type makes all three checks false,
     * so the item matches none of the three kinds.
     */
    fun isLinkType(): Boolean = type == TYPE_LINK

    fun isGoodsType(): Boolean = type == TYPE_GOODS

    fun isActivityType(): Boolean = type == TYPE_ACTIVITY

    companion object {
        const val TYPE_LINK = "LINK"
        const val TYPE_GOODS = "GOODS"
        const val TYPE_ACTIVITY = "ACTIVITY"
    }
}
