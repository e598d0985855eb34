package com.ca.jalvabex.model.restaurant.list

import com.google.gson.annotations.SerializedName

/**
 * 商户列表已选中的筛选项，作为请求参数 items 的一项发给服务端
 *
 * @param code 筛选分组 code，例如 "deals"
 * @param selectedItem 该分组下选中项的 id
 * @param parameter 筛选项附带的参数
 */
data class RestaurantListSelectedFilterItems(
    @SerializedName("code")
    val code: String?,
    @SerializedName("ids")
    val selectedItem: List<String?>?,
    @SerializedName("parameter")
    val parameter: String? = null
)
