/*
 * Holds one recommended shops block of the home flow. From it comes a never-null restaurant list
 * and a json string of its restaurant ids.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.model

import android.os.Parcelable

import ca.jalvabex.android.json.JsonParseUtils

import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean

import kotlinx.parcelize.Parcelize

/**
 * 首页信息流“推荐商铺”模块：标题、副标题、“更多”入口与餐厅列表
 */
@Parcelize
data class ShopBlockDataVoBean(
    val title: String? = null,
    val subTitle: String? = null,
    val link: String? = null,
    val more: InformationModuleBean.MoreEntity? = null,
    val restaurantList: List<MiniRestaurantItemBean>? = null
) : Parcelable {

    /**
     * 餐厅列表；没有时为空列表
     */
    val restaurantList1: List<MiniRestaurantItemBean>
        get() = restaurantList ?: mutableListOf()

    /**
     * 餐厅 id 列表的 json（按列表顺序）；没有餐厅时为 ""
     */
    val restIdList: String
        get() {
            // Restaurants without an id are skipped: ids 11, none and 12 give a two-item list, 11
            // then 12.
            val ids = restaurantList?.mapNotNull { it.restaurantId }
            // A null result from the json conversion also ends as the empty string.
            return if (ids.isNullOrEmpty()) "" else JsonParseUtils.parseObjectToJson(ids) ?: ""
        }
}
