package com.ca.jalvabex.customer.app.restaurantssearch.model

import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsSearchGoodsResultBean
import com.ca.jalvabex.model.restaurant.search.SearchResultLocalLifeTopBannerInfoBean

/**
 * The banners of the search result page: the fan-deals goods banner and the local-life banner
 * (in-store merchants, dine-in group products or local-life posts), as the tab-and-banner request
 * returns them.
 */
data class RestaurantSearchBannerBean(
    val fanDealsSearchGoodsBannerModel: LandingFanDealsSearchGoodsResultBean? = null,
    val localLifeBannerModel: SearchResultLocalLifeTopBannerInfoBean? = null
)
