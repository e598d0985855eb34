/*
 * Holds the FTTracker event names for entering and leaving the restaurant detail page. It also
 * builds the String map those events carry, from restaurant, order and shipping arguments.
 */
@file:JvmName("RestaurantReportEventKt")

package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2

import com.ca.jalvabex.model.common.RestaurantType

internal const val RESTAURANT_DETAIL_ENTER = "RESTAURANT_DETAIL_ENTER"

/**
 * 退出餐厅详情页
 *
 */
internal const val RESTAURANT_DETAIL_FINISH = "RESTAURANT_DETAIL_FINISH"

/**
 * 餐厅详情上报数据
 */
@Suppress("UNCHECKED_CAST")
fun createRestaurantDetailReportParams(
    restaurantId: String?,
    sn: String?,
    shippingType: Int,
    rTraceId: String?,
    isBulkRestaurant: Boolean,
):Map<String,String> {
    // Null arguments are stored as null entries, and the unchecked cast at the end does not remove
    // them.
    val params = mutableMapOf<String, String?>()
    params["restaurantId"] = restaurantId
    params["snId"] = sn
    params["shippingType"] = shippingType.toString()
    params["rTraceId"] = rTraceId
    val restaurantType =
        if (isBulkRestaurant) RestaurantType.BULK.value.toString() else RestaurantType.TAKE_OUT.value.toString()
    params["storeType"] = restaurantType

    return params as Map<String, String>
}
