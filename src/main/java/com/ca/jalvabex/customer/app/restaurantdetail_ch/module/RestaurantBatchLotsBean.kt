package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

/**
 * 一个拼单批次；选中后以 id 返回给商家页
 */
data class RestaurantBatchLotsBean(
    val id: String? = null
)
