package com.ca.jalvabex.customer.app.main

/**
 * 首页节日横幅状态：是否展示节日横幅，以及节日主题色（无横幅或未配置时为 null）
 */
data class FestivalBannerStatusBean(
    val isFestivalBannerStatus: Boolean,
    val festivalColor: Int?
)
