package com.ca.jalvabex.customer.app.mainv2.model

/**
 * 底部 tab 的跳转：点击后打开的链接，以及链接指向的餐厅 id（有时用于埋点）
 */
data class TabLinkBean(
    val appLink: String? = null,
    val restId: String? = null
)
