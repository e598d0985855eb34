/*
 * Declares the view side of takeout search results on top of RestaurantsResultTakeoutContact.View,
 * receiving UIModuleBean lists either to refresh or to load more.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.view

import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean
import com.ca.jalvabex.customer.app.restaurantssearch.contact.RestaurantsResultTakeoutContact

/**
 * 海外版-外卖搜索结果
 */
interface EnRestaurantsResultWMFragmentView:RestaurantsResultTakeoutContact.View {
    fun refreshSearchResult(informationList: List<UIModuleBean>)
    fun loadMoreSearchResult(informationList: List<UIModuleBean>)
}
