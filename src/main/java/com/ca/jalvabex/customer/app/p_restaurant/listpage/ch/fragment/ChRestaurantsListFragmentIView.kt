/*
 * Extends the restaurant list fragment view contract with calls a presenter uses to set up the
 * filter bar, replace or append restaurant rows, and read the current filter string.
 */
package com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.fragment

import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChRestaurantFilterFlowBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.listpage.common.RestaurantsListFragmentContact

interface ChRestaurantsListFragmentIView :
    RestaurantsListFragmentContact.View {
    fun initFilterView(data: ChRestaurantFilterFlowBean)
    fun updateRestaurantListView(uiList: List<MiniRestaurantItemBean>)
    fun appendRestaurantList(uiList: List<MiniRestaurantItemBean>)
    fun getFilterV4(): String
}
