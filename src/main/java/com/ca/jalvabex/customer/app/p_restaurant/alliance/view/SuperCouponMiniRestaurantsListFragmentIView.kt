/*
 * View side of the mini super coupon list. It receives the filter bar and the restaurant beans,
 * either as a first page or as a page appended by load-more. It hands back the current filter
 * string and the selected coupon condition.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.view

import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChRestaurantFilterFlowBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.RestaurantsListFragmentContact
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity

/**
 * 超级优惠码 餐厅列表页（中文 mini 列表）
 */
interface SuperCouponMiniRestaurantsListFragmentIView : RestaurantsListFragmentContact.View {

    fun initFilterView(data: ChRestaurantFilterFlowBean)

    fun updateRestaurantListView(uiList: List<MiniRestaurantItemBean>)

    /**
     * 加载更多，追加到列表
     */
    fun appendRestaurantList(uiList: List<MiniRestaurantItemBean>)

    fun getFilterV4(): String?

    /**
     * 当前选中的优惠码，随列表请求发出
     */
    fun createSuperCouponCond(): RestaurantListRequestEntity.SuperCouponCond
}
