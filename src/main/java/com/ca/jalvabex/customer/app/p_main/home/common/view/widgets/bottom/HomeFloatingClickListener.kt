package com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.bottom

import com.ca.jalvabex.customer.app.homev2.model.BannerAndEntranceBean

/**
 * description：首页 -- 悬浮按钮点击监听
 */
interface HomeFloatingClickListener {

    /**
     * 顶部悬浮点击
     */
    fun onFloatingIconClick(floatingBean: BannerAndEntranceBean.FloatingBean?)

    /**
     * 底部购物车icon点击
     */
    fun onShopCartClick()

    /**
     * 底部客服icon点击
     */
    fun onUdeskIconClick()
}
