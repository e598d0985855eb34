/*
 * Declares what a Chinese landing page asks of its presenter: filter data, a list reloaded from
 * the first page, and the next page.
 */
package com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.presenter

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.view.LandingPageIView

/**
 * 中文落地页 presenter
 */
interface RestaurantLandingIPresenter : IPresenter<LandingPageIView> {

    fun requestFilter()

    /**
     * 从第一页重新请求列表；[isHasFilter] 为 true 时带上筛选项
     */
    fun requestRestaurantsList(isHasFilter: Boolean)

    fun loadMoreRestaurantList()
}
