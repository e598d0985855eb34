package com.ca.jalvabex.model.restaurant.list

import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity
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
) {
    companion object {
        /**
         * The same filters as the older request's items (same code, ids and parameter), for the
         * pick-up requests that still take RestaurantListRequestEntity.Items; null stays null.
         */
        @JvmStatic
        fun toRequestItems(items: List<RestaurantListSelectedFilterItems>?): List<RestaurantListRequestEntity.Items>? =
            items?.map { RestaurantListRequestEntity.Items(it.code, it.selectedItem, it.parameter) }
    }
}
