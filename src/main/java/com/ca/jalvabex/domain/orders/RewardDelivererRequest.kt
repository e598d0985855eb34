package com.ca.jalvabex.domain.orders

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 打赏骑士的请求
 */
data class RewardDelivererRequest(
    val orderSn: String?,
    val rewardAmount: String?,
    val remarkCode: String?
) : BaseRequest() {
    /**
     * The request body; a missing amount or remark is left out.
     */
    fun toParams(): Map<String, String> {
        val params = mutableMapOf<String, String>()
        orderSn?.let { params["orderSn"] = it }
        rewardAmount?.let { params["rewardAmount"] = it }
        remarkCode?.let { params["remarkCode"] = it }
        return params
    }
}
