package com.ca.jalvabex.customer.app.member_v2.view

import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.RestaurantsListFragmentContact

/**
 * View of the Chinese member restaurant list (MemberMiniRestaurantListFragment): the restaurant
 * rows on top of the shared list fragment contract.
 */
interface MemberMiniRestaurantListFragmentIView : RestaurantsListFragmentContact.View {

    /**
     * Clears the selected filter tags; called from the reset button of the empty pages.
     */
    fun resetFilter()

    /**
     * Replaces the whole list with the first page.
     */
    fun updateRestaurantListView(uiList: List<MiniRestaurantItemBean>)

    /**
     * Adds a further page after the current rows.
     */
    fun appendRestaurantList(uiList: List<MiniRestaurantItemBean>)
}
