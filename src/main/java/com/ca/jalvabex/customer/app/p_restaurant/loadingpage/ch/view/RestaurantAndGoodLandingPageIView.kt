/*
 * Chinese restaurant-and-goods landing page view: the shared landing callbacks plus replacing or
 * appending list rows given as UI module beans.
 */
package com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.view

import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean

/**
 * 中文餐厅与商品落地页
 */
interface RestaurantAndGoodLandingPageIView : LandingPageIView {

    fun updateRestaurantListView(uiList: List<UIModuleBean>)

    /**
     * 加载更多，追加到列表
     */
    fun appendRestaurantList(uiList: List<UIModuleBean>)
}
