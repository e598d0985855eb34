package com.ca.jalvabex.model.order.detail

import com.google.gson.annotations.SerializedName

/**
 * @Description 物流订单轨迹位置数据
 */
data class OrderTrackingLocationBean(
    // 订单号
    @SerializedName("sn")
    val sn: String?,
    // 订单状态
    @SerializedName("status")
    val status: Int?,
    // 配送方式
    @SerializedName("shippingType")
    val shippingType: Int?,
    // 物流订单轨迹地图相关参数
    @SerializedName("mapInfo")
    val mapInfo: OrderDetailMapInfoBean?
)
