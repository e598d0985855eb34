package com.ca.jalvabex.customer.app.p_restaurant.common.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of /api/search/collect/restaurants/list/land (Chinese-site favourite restaurants).
 *
 * blocks is the server list; uiList is filled on the client by the use cases
 * (MiniRestaurantFavouriteListUseCase, CancelMiniRestaurantFavouriteListUseCase) and is never
 * read from JSON.
 */
class MiniRestaurantFavouriteListBean(
    @SerializedName("sessionId") var sessionId: String? = null,
    @SerializedName("hasNext") var hasNext: Boolean? = false,
    @SerializedName("blocks") var blocks: List<MiniRestaurantItemBean?>? = null,
) {
    @Transient
    var uiList: List<MiniRestaurantFavouriteUIModuleBean>? = null
}

/**
 * One row of the Chinese-site favourite list: the restaurant plus its selection state in edit mode.
 */
class MiniRestaurantFavouriteUIModuleBean(
    val data: MiniRestaurantItemBean,
    var isSelected: Boolean = false,
) {
    /** The id sent to bathUnCollect when the row is selected; "" when the server gave none. */
    val restaurantId: String get() = data.restaurantId ?: ""
}
