@file:JvmName("EnRestaurantsResultConvertKtx")

package com.ca.jalvabex.customer.app.p_restaurant.listpage.en.ktx

import com.ca.jalvabex.customer.app.main.view.adapter_en.EnHomeInformationComponentType
import com.ca.jalvabex.customer.app.main.view.adapter_en.ktx.convertToEnRestaurantNormalModel
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.model.EnRestaurantsInformationModel
import com.ca.jalvabex.customer.app.restaurants.model.InformationListBean
import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean

/*
 * Rows of the English search result list. subPageType tells the rows apart in tracking: "0" for
 * the search results, "1" for the recommended restaurants appended after them.
 */

/**
 * The restaurant rows of a search result page, in server order. Blocks of other types, and
 * blocks without a restaurant, are left out: the result list shows restaurants only.
 */
fun enRestaurantsResultConvertData(data: InformationListBean, subPageType: String): EnRestaurantsInformationModel {
    val dataList: MutableList<EnHomeInformationModuleBean> = mutableListOf()
    data.blocks?.filterNotNull()?.forEach { bean ->
        val restaurantData = bean.restaurantData ?: return@forEach
        val type = when (bean.type) {
            EnHomeInformationComponentType.NORMAL_RESTAURANT.component -> EnHomeInformationComponentType.NORMAL_RESTAURANT.type
            EnHomeInformationComponentType.RESTAURANT_GOODS.component -> EnHomeInformationComponentType.RESTAURANT_GOODS.type
            else -> return@forEach
        }
        restaurantData.subPageType = subPageType
        dataList.add(EnHomeInformationModuleBean(type, restaurantData.convertToEnRestaurantNormalModel(), bean))
    }
    return EnRestaurantsInformationModel(data.isHasNext, data.sessionId, dataList)
}

/**
 * Plain restaurants (the recommendation list) as normal restaurant rows, each wrapped in a module
 * so a tap on the row finds its restaurant.
 */
fun enRestaurantsResultConvertData(restaurantItems: List<RestaurantListItemBean?>, subPageType: String): MutableList<EnHomeInformationModuleBean> {
    return restaurantItems.filterNotNull().map { restaurant ->
        restaurant.subPageType = subPageType
        EnHomeInformationModuleBean(
            EnHomeInformationComponentType.NORMAL_RESTAURANT.type,
            restaurant.convertToEnRestaurantNormalModel(),
            InformationModuleBean(EnHomeInformationComponentType.NORMAL_RESTAURANT.component, restaurant)
        )
    }.toMutableList()
}
