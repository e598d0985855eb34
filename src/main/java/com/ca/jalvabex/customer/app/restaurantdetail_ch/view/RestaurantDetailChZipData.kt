/*
 * Holds the four results loaded for the restaurant detail screen in one value: detail, goods
 * categories, recommended goods and discounts. Each one is nullable, so any of them can be absent
 * without the others.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantRecommendGoodsBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantGoodsCategoryBean

data class RestaurantDetailChZipData(
    val data: ChRestaurantDetailBean?,
    val category: RestaurantGoodsCategoryBean?,
    val recommend: RestaurantRecommendGoodsBean?,
    val discount: ChRestaurantDetailDiscountBean?

)
