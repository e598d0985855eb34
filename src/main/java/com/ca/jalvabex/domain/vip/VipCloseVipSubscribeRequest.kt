package com.ca.jalvabex.domain.vip

/**
 * 关闭自动续订: the reason the user gave, the retention offer's status and the page asking.
 */
data class VipCloseVipSubscribeRequest(
    val reasonDescription: String?,
    val reasonType: String?,
    val retentionStatus: String?,
    val source: String
)
