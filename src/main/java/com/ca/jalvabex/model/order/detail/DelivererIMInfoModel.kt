package com.ca.jalvabex.model.order.detail

import androidx.annotation.Keep

/**
 * 联系骑手信息：IM 会话、三方配送电话
 */
@Keep
data class DelivererIMInfoModel(
    /*IM 会话 id*/
    val sessionId: String?,
    /*设备版本是否支持 IM 联系骑手*/
    val isCheckDeviceVersion: Boolean = false,
    /*是否三方配送（直接展示电话弹窗）*/
    val thirdParty: Boolean = false,
    /*展示用号码*/
    val mobile: String?,
    /*完整号码，加密电话时作为对方号码*/
    val fullMobile: String?,
    val title: String?,
    val desc: String?
)
