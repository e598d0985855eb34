package com.ca.jalvabex.customer.app.p_restaurant.common.model

import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model.ChRestaurantPickUpUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.RestaurantsSearchResultViewTag

/**
 * Rows of the Chinese restaurant search result list: one RESTAURANT_GOODS row per restaurant, in
 * server order. [listSource] tells which list the restaurants came from ("0" search result, "1"
 * recommendation) and is kept on each restaurant as its subPageType for the click/exposure
 * tracking. A null list gives an empty, mutable list.
 */
fun List<MiniRestaurantItemBean>?.convertSearchResultUIModule(listSource: String): MutableList<ChRestaurantPickUpUIModuleBean> =
    orEmpty().mapTo(ArrayList()) { bean ->
        bean.subPageType = listSource
        ChRestaurantPickUpUIModuleBean(RestaurantsSearchResultViewTag.RESTAURANT_GOODS.code, bean)
    }
