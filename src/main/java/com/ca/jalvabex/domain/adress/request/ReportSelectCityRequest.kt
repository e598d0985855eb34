package com.ca.jalvabex.domain.adress.request

/**
 * 上报选择城市事件: where the city was chosen (e.g. "home_change_city") and how.
 */
data class ReportSelectCityRequest(
    val reportType: String?,
    val behaviorType: String?
)
