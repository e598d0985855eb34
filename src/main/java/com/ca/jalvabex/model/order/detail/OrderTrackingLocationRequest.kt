package com.ca.jalvabex.model.order.detail

import com.google.gson.annotations.SerializedName

/**
 * @Description 获取物流订单轨迹地图的请求参数
 */
data class OrderTrackingLocationRequest(
    // 订单编号
    @SerializedName("orderSn")
    val orderSn: String,
    // 是否首次请求
    @SerializedName("firstRequestFlag")
    val firstRequestFlag: String? = null
)
