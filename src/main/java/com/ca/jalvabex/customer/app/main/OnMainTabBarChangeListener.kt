/*
 * Declares what a host of the main tab bar must handle: tab changes per module, expand and
 * collapse, showing and hiding the bar, refreshing the current tab, and festival banner styling.
 */
package com.ca.jalvabex.customer.app.main

import com.ca.jalvabex.model.common.AppModuleEnums

/**
 * onTabBarExpand and onTabBarCollapse default their module to null, so callers may omit it.
 */
interface OnMainTabBarChangeListener {
    /**
     * 分发 MainTabBar 的隐藏/显示状态改变
     */
    fun dispatchMainTabBarChange(appModuleEnums: AppModuleEnums)

    /**
     * TabBar 展开
     */
    fun onTabBarExpand(appModuleEnums: AppModuleEnums? = null)

    /**
     * TabBar 折叠
     */
    fun onTabBarCollapse(appModuleEnums: AppModuleEnums? = null)

    /**
     * 刷新当前 Tab
     */
    fun refreshCurrentTab()

    /**
     * 显示 BottomBar
     */
    fun showMainTabBarLayout()

    /**
     * 隐藏 BottomBar
     */
    fun hideMainTabBarLayout()

    /**
     * 初始化节日横幅状态
     */
    fun initFestivalBannerStatus(bean: FestivalBannerStatusBean)

    /**
     * 切换为节日状态
     */
    fun updateFestivalViewsColor(isFestivalBannerStatus: Boolean)
}
