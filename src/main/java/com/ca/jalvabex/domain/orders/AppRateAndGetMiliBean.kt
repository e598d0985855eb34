package com.ca.jalvabex.domain.orders

import com.ca.jalvabex.model.order.evaluate.AppRateBean
import com.ca.jalvabex.model.order.evaluate.AppRateGetMiliBean
import com.google.gson.annotations.SerializedName

/**
 * 服务评论查询及米粒弹窗: the rating dialog of a scene together with the mili popup for the rate
 * the user already gave.
 */
data class AppRateAndGetMiliBean(
    /*评分弹窗配置，alert 为 true 时弹出*/
    @SerializedName("appRateBean")
    val appRateBean: AppRateBean?,
    /*米粒弹窗*/
    @SerializedName("appRateGetMiliBean")
    val appRateGetMiliBean: AppRateGetMiliBean?,
    /*用户的评分星数*/
    @SerializedName("rate")
    val rate: Int?
)
