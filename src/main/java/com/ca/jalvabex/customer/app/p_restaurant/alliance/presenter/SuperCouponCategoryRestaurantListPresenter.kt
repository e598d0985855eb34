package com.ca.jalvabex.customer.app.p_restaurant.alliance.presenter

import ca.jalvabex.common.base.presenter.BasePresenter

import com.ca.jalvabex.customer.app.p_restaurant.alliance.view.SuperCouponCategoryRestaurantListIView

/**
 * 超级券分类详情页。列表与筛选由页内的餐厅列表 fragment 自己请求，页面本身不请求数据。
 */
class SuperCouponCategoryRestaurantListPresenter :
    BasePresenter<SuperCouponCategoryRestaurantListIView>()
