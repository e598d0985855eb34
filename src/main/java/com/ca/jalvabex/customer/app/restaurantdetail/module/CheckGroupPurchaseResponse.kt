package com.ca.jalvabex.customer.app.restaurantdetail.module

import com.google.gson.annotations.SerializedName

/**
 * 拼团校验结果；已有同一商品的拼团订单时，message 是提示语，orderLink 是那笔订单的链接
 */
data class CheckGroupPurchaseResponse(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("orderLink")
    val orderLink: String? = null,
)
