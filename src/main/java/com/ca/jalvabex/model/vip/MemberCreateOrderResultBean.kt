package com.ca.jalvabex.model.vip

import com.google.gson.annotations.SerializedName

/**
 * Reply of buying a membership: the pay order the cashier collects and the order's sn.
 */
data class MemberCreateOrderResultBean(
    @SerializedName("payOrderId")
    val payOrderId: String?,
    @SerializedName("orderSn")
    val orderSn: String?,
)
