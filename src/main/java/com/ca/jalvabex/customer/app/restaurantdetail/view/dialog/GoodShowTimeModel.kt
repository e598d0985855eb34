package com.ca.jalvabex.customer.app.restaurantdetail.view.dialog

import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailIdentityEntity

/**
 * [GoodShowTimeDialog] 的内容：标题（预约配送 / 可售时间段）和按日期排列的时间段
 */
data class GoodShowTimeModel(
    val title: String,
    val timeInfoList: List<GoodsDetailIdentityEntity.AppointTimeInfoListBean>,
)
