/*
 * Extends the takeout result view with two callbacks that each take a nullable ArrayList of
 * MultipleDineInListData, one for refresh and one for load-more.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.fragment

import com.ca.jalvabex.customer.app.restaurantssearch.contact.RestaurantsResultTakeoutContact
import com.ca.jalvabex.customer.app.restaurantssearch.model.MultipleDineInListData

interface RestaurantsResultDPFragmentView : RestaurantsResultTakeoutContact.View {

    fun refreshSearchResult(listData : ArrayList<MultipleDineInListData>?)

    fun loadMoreSearchResult(listData : ArrayList<MultipleDineInListData>?)
}
