package com.ca.jalvabex.customer.app.main.view.widgets

/**
 * The data of the home page's module tab bar: the tabs in display order.
 */
data class MainModuleTabViewData(
    val tabList: List<MainModuleTabItem>
)
