/*
 * Extends the takeout result view with refresh and load-more callbacks that take read-only
 * nullable Lists, plus getters for the current tab's business list and type.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.fragment

import com.ca.jalvabex.customer.app.restaurantssearch.contact.RestaurantsResultTakeoutContact
import com.ca.jalvabex.customer.app.restaurantssearch.model.MultipleDineInListData

interface RestaurantsResultNewDPFragmentView : RestaurantsResultTakeoutContact.View {

    fun refreshSearchResult(listData : List<MultipleDineInListData>?)

    fun loadMoreSearchResult(listData : List<MultipleDineInListData>?)

    /**
     * Both tab getters may return null.
     */
    fun getCurrentTabBusinessList():List<String>?

    fun getCurrentTabType():String?

}
