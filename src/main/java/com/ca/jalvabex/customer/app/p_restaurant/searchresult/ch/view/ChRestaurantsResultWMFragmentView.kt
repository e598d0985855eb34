package com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view

import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model.ChRestaurantPickUpUIModuleBean
import com.ca.jalvabex.customer.app.restaurantssearch.contact.RestaurantsResultTakeoutContact

/**
 * 国内版-外卖搜索结果
 */
interface ChRestaurantsResultWMFragmentView : RestaurantsResultTakeoutContact.View {
    /**
     * The first page of rows replaces the list; load-more pages are appended.
     */
    fun refreshSearchResult(informationList: MutableList<ChRestaurantPickUpUIModuleBean>)
    fun loadMoreSearchResult(informationList: MutableList<ChRestaurantPickUpUIModuleBean>)
}
