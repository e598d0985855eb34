package com.ca.jalvabex.customer.app.main

/**
 * Views of the home top area that change with the festival banner.
 */
interface FestivalBannerStatusChangeListener {
    /**
     * 初始化节日横幅状态
     */
    fun initFestivalBannerStatus(festivalBannerStatusBean: FestivalBannerStatusBean)

    /**
     * 当前是否为节日状态
     */
    fun isFestivalBannerStatus(): Boolean

    /**
     * 切换节日/普通状态的颜色
     */
    fun updateFestivalViewsColor(isFestivalBannerStatus: Boolean)
}
