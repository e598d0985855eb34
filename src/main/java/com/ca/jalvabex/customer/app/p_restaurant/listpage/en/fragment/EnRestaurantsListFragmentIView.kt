/*
 * Declares the calls a presenter makes on the restaurant list view beyond the shared contract:
 * binding either filter style, and replacing or appending rows.
 */
package com.ca.jalvabex.customer.app.p_restaurant.listpage.en.fragment

import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChRestaurantFilterFlowBean
import com.ca.jalvabex.customer.app.p_restaurant.listpage.common.RestaurantsListFragmentContact
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantFilterBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean

interface EnRestaurantsListFragmentIView : RestaurantsListFragmentContact.View {

    fun initChFilter(data: ChRestaurantFilterFlowBean?)
    fun initEnFilter(selectBeanList: List<RestaurantFilterBean>?)

    fun updateRestaurantListView(informationList: List<UIModuleBean>?)

    /**
     * Adds a further page after the existing rows.
     */
    fun appendRestaurantList(informationList: List<UIModuleBean>?)
}
