/*
 * View side of the feed-style super coupon list. It takes either a Chinese filter flow or a list
 * of English filter beans, and receives feed modules for the first page or for appended pages. It
 * also gives out the selected coupon condition for requests.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.view

import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChRestaurantFilterFlowBean
import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.RestaurantsListFragmentContact
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantFilterBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity

/**
 * 超级优惠码 餐厅列表页（信息流列表）
 */
interface SuperCouponRestaurantListFragmentIView : RestaurantsListFragmentContact.View {

    /**
     * 中文筛选
     */
    fun initChFilter(data: ChRestaurantFilterFlowBean?)

    /**
     * 英文筛选
     */
    fun initEnFilter(selectBeanList: List<RestaurantFilterBean>?)

    /**
     * The list parameter is nullable, so a response without modules can be passed as it is.
     */
    fun updateRestaurantListView(informationList: List<UIModuleBean>?)

    /**
     * 加载更多，追加到列表
     */
    fun appendRestaurantList(informationList: List<UIModuleBean>?)

    /**
     * 当前选中的优惠码，随列表请求发出
     */
    fun createSuperCouponCond(): RestaurantListRequestEntity.SuperCouponCond
}
