package com.ca.jalvabex.customer.app.main.view.widgets

/**
 * 点击item后切换的主题细节
 */
enum class TabSelectThemeEnums {

    /**
     * 选中
     */
    SELECT,

    /**
     * 未选中
     */
    UN_SELECT,

}
