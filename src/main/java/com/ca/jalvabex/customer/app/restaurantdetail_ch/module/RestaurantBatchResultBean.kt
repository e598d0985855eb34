package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

/**
 * 拼单配送的批次列表
 */
data class RestaurantBatchResultBean(
    val groupConfigDtoList: List<RestaurantBatchLotsBean?>? = null
)

