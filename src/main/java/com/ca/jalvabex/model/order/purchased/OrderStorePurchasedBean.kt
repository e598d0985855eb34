/*
 * Describes one shop in the purchased-shops list and derives flags on each read.
 * isHaveRestaurantErrorStatus is true when either subTitle or subDesc of restaurantStatus passes
 * isNotNullOrEmptyOrBlank, and false when restaurantStatus is null. isSuperMarket is true only for
 * a non-null storeType equal to RestaurantType.FRESH.value.
 */
package com.ca.jalvabex.model.order.purchased

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import com.ca.jalvabex.model.common.RestaurantType
import com.ca.jalvabex.model.restaurant.list.GoodsListBean

/**
 * "买过的店"列表中的店铺
 */
data class OrderStorePurchasedBean(
    val restaurantId: String?,
    val restaurantName: String?,
    val restaurantMiniPhoto: String?,
    /*购买记录文案，支持 html*/
    val boughtInfo: String?,
    val rate: Double?,
    /*店铺状态标签文案，支持 html*/
    val restaurantStateLabel: String?,
    val restaurantStatus: RestaurantStatusBean?,
    val publicizeTags: List<PublicizeTagsBean?>?,
    /*买过的商品*/
    val goodsList1: List<GoodsListBean>?,
    val currentShippingType: Int?,
    val storeType: Int?,
    val rTraceId: String?
) {
    /**
     * 店铺有营业状态（休息、打烊等）时展示状态条，不展示评分
     */
    val isHaveRestaurantErrorStatus: Boolean
        get() = restaurantStatus?.subTitle.isNotNullOrEmptyOrBlank() || restaurantStatus?.subDesc.isNotNullOrEmptyOrBlank()

    /**
     * Never null: null entries are dropped and a null publicizeTags gives an empty list, so [a,
     * null, b] becomes [a, b].
     */
    val discountTagsList: List<PublicizeTagsBean>
        get() = publicizeTags?.filterNotNull().orEmpty()

    /**
     * 生鲜超市店铺进入超市首页
     */
    val isSuperMarket: Boolean
        get() = storeType != null && storeType == RestaurantType.FRESH.value
}
