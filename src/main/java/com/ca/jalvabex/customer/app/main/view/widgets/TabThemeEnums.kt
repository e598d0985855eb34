package com.ca.jalvabex.customer.app.main.view.widgets

/**
 * 滑动切换非全屏和全屏
 */
enum class TabThemeEnums {

    /**
     * 外卖，酒店，买菜，跑腿底部tab
     */
    DEFAULT,

    /**
     * 点评，外卖的顶部tab
     */
    COLLAPSE


}
