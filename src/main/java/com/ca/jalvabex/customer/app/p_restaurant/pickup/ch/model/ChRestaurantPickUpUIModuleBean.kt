package com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model

import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.RecommendLineModuleBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.SearchEmptyModuleBean
import com.ca.jalvabex.model.common.MarketingAdsBannerDataModel

/**
 * One row of the pickup / search result restaurant list: the view tag (a provider's view type)
 * and the data of that row. The typed getters give the content when it is of their type.
 */
class ChRestaurantPickUpUIModuleBean(
    val viewTag: Int,
    val content: Any?
) {
    /** The row's view type, as the adapter's providers register it. */
    val type: Int
        get() = viewTag

    val restaurantData: MiniRestaurantItemBean?
        get() = content as? MiniRestaurantItemBean

    val restaurantGoodsData: MiniRestaurantItemBean?
        get() = content as? MiniRestaurantItemBean

    val recommendLineModuleData: RecommendLineModuleBean?
        get() = content as? RecommendLineModuleBean

    val searchEmptyModuleData: SearchEmptyModuleBean?
        get() = content as? SearchEmptyModuleBean

    val pickupRestaurantListBanner: MarketingAdsBannerDataModel?
        get() = content as? MarketingAdsBannerDataModel

    /** Whether the tag flow of the restaurant row is unfolded; kept on the row across binds. */
    var isTagFlowSelected: Boolean = false

    /** The sub page the restaurant row was listed on, for click tracking. */
    val subPageType: String?
        get() = restaurantData?.subPageType
}
