package com.ca.jalvabex.android.restaurant.search.views

import com.ca.jalvabex.customer.app.p_restaurant.common.model.ShowSimpleDataBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.model.common.RestaurantItemStatusModule

/**
 * 搜索页商品模块v2-基础数据
 *
 */
data class SearchRestaurantGoodsV2InfoModule(
    val preferredMerchant: Boolean,
    val rate: Double,
    val simpleData: ShowSimpleDataBean?,
    val showPrime: Boolean,
    val vipType: String?,
    val status: RestaurantItemStatusModule,
    val styleTags: List<StyleTagsBean>
)
