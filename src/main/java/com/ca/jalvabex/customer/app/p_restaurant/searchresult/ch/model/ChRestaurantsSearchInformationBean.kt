/*
 * Holds one restaurant search response: the session id, paging and recommendation flags,
 * spell-check data, the UI module list and optional banner models.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.model

import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsSearchGoodsResultBean
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model.ChRestaurantPickUpUIModuleBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantInStoreBannerModel
import com.ca.jalvabex.customer.app.restaurants.model.SpellCheckVoBean

/**
 * uiList is the only property without a default, so every construction must supply it.
 */
data class ChRestaurantsSearchInformationBean(
    var sessionId: String? = null,
    var hasNext: Boolean? = false,
    var needRecommend: Boolean? = null,
    var spellCheckVo: SpellCheckVoBean? = null,
    var uiList: MutableList<ChRestaurantPickUpUIModuleBean>,
    var restaurantInStoreBannerModel: RestaurantInStoreBannerModel? = null,
    /**
     * jalvabex 套餐数据
     */
    var fanDealsSearchGoodsBannerModel: LandingFanDealsSearchGoodsResultBean? = null,
) {
    /**
     * A null flag counts as false, so callers get a plain Boolean.
     */
    fun isNeedRecommend() = (needRecommend == true)

    /**
     * A null flag counts as false here as well, even though hasNext defaults to false.
     */
    fun isHasNext() = (hasNext == true)
}
