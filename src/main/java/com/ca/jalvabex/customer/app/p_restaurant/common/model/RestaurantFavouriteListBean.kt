package com.ca.jalvabex.customer.app.p_restaurant.common.model

import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean
import com.google.gson.annotations.SerializedName

/**
 * Reply of /api/search/collect/restaurants/list/land/en (English-site favourite restaurants).
 *
 * modules are the same information-flow modules the English restaurant list uses; uiList is
 * filled on the client by RestaurantFavouriteListUseCase / CancelRestaurantFavouriteListUseCase
 * and is never read from JSON.
 */
class RestaurantFavouriteListBean(
    @SerializedName("sessionId") var sessionId: String? = null,
    @SerializedName("hasNext") var hasNext: Boolean? = false,
    @SerializedName("modules") var modules: List<InformationModuleBean?>? = null,
) {
    @Transient
    var uiList: List<RestaurantFavouriteUIModuleBean>? = null
}

/**
 * One row of the English-site favourite list: the module plus its selection state in edit mode.
 */
class RestaurantFavouriteUIModuleBean(
    val data: InformationModuleBean,
    var isSelected: Boolean = false,
) {
    /** The restaurant id of the module's restaurant; "" when the module carries none. */
    val restaurantId: String get() = data.restaurantData?.restaurantId ?: ""
}
