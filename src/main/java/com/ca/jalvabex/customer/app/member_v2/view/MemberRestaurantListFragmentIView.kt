package com.ca.jalvabex.customer.app.member_v2.view

import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.RestaurantsListFragmentContact
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean

/**
 * View of the member restaurant list (MemberRestaurantListFragment): the information-flow rows on
 * top of the shared list fragment contract.
 */
interface MemberRestaurantListFragmentIView : RestaurantsListFragmentContact.View {

    /**
     * Clears the selected filter tags; called from the reset button of the empty pages.
     */
    fun resetFilter()

    /**
     * Replaces the whole list with the first page.
     */
    fun updateRestaurantListView(informationList: List<UIModuleBean>?)

    /**
     * Adds a further page after the current rows.
     */
    fun appendRestaurantList(informationList: List<UIModuleBean>?)
}
