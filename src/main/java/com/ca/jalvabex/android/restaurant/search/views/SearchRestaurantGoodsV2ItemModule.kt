/*
 * Bundles everything one search result row needs into a single value: photo, name, info and label
 * sub-models, the goods list, optional coupon and ranking data, and an optional ranking link.
 */
package com.ca.jalvabex.android.restaurant.search.views

import com.ca.jalvabex.model.restaurant.list.GoodsListBean
import com.ca.jalvabex.model.restaurant.list.RestaurantCouponGuideData
import com.ca.jalvabex.model.restaurant.list.RestaurantItemLabelsModule
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemNameModule
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemPhotoModule
import com.ca.jalvabex.model.restaurant.list.RestaurantRankingGuideData

/**
 * goodsList and couponData are mutable lists, so their contents can still change after the row is
 * built. rankingAlertLink is null unless it is passed.
 */
data class SearchRestaurantGoodsV2ItemModule(
            val photoModule: RestaurantItemPhotoModule,
            val nameModule: RestaurantItemNameModule,
            val informationModule: SearchRestaurantGoodsV2InfoModule,
            val labelsModule: RestaurantItemLabelsModule,
            val goodsList: MutableList<GoodsListBean>,
            val couponData: MutableList<RestaurantCouponGuideData>?,
            val rankingData: RestaurantRankingGuideData?,
            val rankingAlertLink: String? = null,
)
