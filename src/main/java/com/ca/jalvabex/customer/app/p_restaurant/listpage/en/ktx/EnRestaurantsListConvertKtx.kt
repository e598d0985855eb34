@file:JvmName("EnRestaurantsListConvertKtx")

package com.ca.jalvabex.customer.app.p_restaurant.listpage.en.ktx

import com.ca.jalvabex.customer.app.main.view.adapter_en.EnHomeInformationComponentType
import com.ca.jalvabex.customer.app.main.view.adapter_en.ktx.convertToEnRestaurantNormalModel
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModel
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.ca.jalvabex.customer.app.restaurants.model.InformationListBean

/**
 * Rows of the English restaurant list page, in server order: the restaurant blocks (normal
 * restaurant, restaurant with goods). Blocks of other types and blocks without a restaurant are
 * left out. Null data gives an empty page with hasNext false.
 */
fun InformationListBean?.enRestaurantsListConvertData(): EnHomeInformationModel {
    val dataList: MutableList<EnHomeInformationModuleBean> = mutableListOf()
    this?.blocks?.filterNotNull()?.forEach { bean ->
        val restaurantData = bean.restaurantData ?: return@forEach
        val type = when (bean.type) {
            EnHomeInformationComponentType.NORMAL_RESTAURANT.component -> EnHomeInformationComponentType.NORMAL_RESTAURANT.type
            EnHomeInformationComponentType.RESTAURANT_GOODS.component -> EnHomeInformationComponentType.RESTAURANT_GOODS.type
            else -> return@forEach
        }
        dataList.add(EnHomeInformationModuleBean(type, restaurantData.convertToEnRestaurantNormalModel(), bean))
    }
    return EnHomeInformationModel(this?.isHasNext ?: false, this?.sessionId, dataList)
}
