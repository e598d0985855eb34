package com.ca.jalvabex.domain.user

/**
 * 系统通知操作上报: the business (SystemNotificationReportType), what the user did and the resulting status.
 */
data class SystemNotificationReportRequest(
    val bizType: String?,
    val actionType: String?,
    val status: String?
)
