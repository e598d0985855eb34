/*
 * Carries one page of the add-order recommendation response as Gson fills it: the session, paging,
 * server timing, pursuit config, filter tabs and shops, every field nullable. hasNextData turns a
 * missing hasNext into false, so a response without the flag reads as the last page.
 */
package com.ca.jalvabex.model.restaurant.search

import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.google.gson.annotations.SerializedName

/**
 * 加单推荐列表数据。
 */
data class AdditionalOrderRecommendData(
    /** 加单链路标识。 */
    @SerializedName("sessionId")
    val sessionId: String? = null,
    /** 当前页码（服务端返回）。 */
    @SerializedName("page")
    val page: Int? = null,
    /** 是否还有下一页。 */
    @SerializedName("hasNext")
    val hasNext: Boolean? = null,
    /** 推荐类型（由服务端定义）。 */
    @SerializedName("type")
    val type: String? = null,
    /** 服务端当前时间戳。 */
    @SerializedName("serverTime")
    val serverTime: Long? = null,
    /** 过期时间戳。 */
    @SerializedName("expireAt")
    val expireAt: Long? = null,
    /** 追单配置。 */
    @SerializedName("pursuitConfig")
    val pursuitConfig: AdditionalOrderPursuitConfig? = null,
    /** 筛选标签。 */
    @SerializedName("filterTabs")
    val filterTabs: List<AdditionalOrderFilterTab>? = null,
    /** 店铺列表。 */
    @SerializedName("restaurantList")
    val restaurantList: List<MiniRestaurantItemBean>? = null,
    /** 状态说明。 */
    @SerializedName("statusDesc")
    val statusDesc: String? = null
) {
    /** 判断是否存在更多页。 */
    fun hasNextData(): Boolean {
        // Null and false both give false; only an explicit true from the server means another page
        // exists.
        return hasNext == true
    }
}
