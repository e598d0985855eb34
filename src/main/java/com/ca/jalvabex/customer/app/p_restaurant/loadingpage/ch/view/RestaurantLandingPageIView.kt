/*
 * Chinese restaurant landing page view: the shared landing callbacks plus replacing or appending
 * list rows given as mini restaurant items.
 */
package com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.view

import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean

/**
 * 中文餐厅落地页
 */
interface RestaurantLandingPageIView : LandingPageIView {

    fun updateRestaurantListView(uiList: List<MiniRestaurantItemBean>)

    /**
     * 加载更多，追加到列表
     */
    fun appendRestaurantList(uiList: List<MiniRestaurantItemBean>)
}
