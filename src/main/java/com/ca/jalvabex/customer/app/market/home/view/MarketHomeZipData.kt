package com.ca.jalvabex.customer.app.market.home.view

import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean

// 数据聚合对象
data class MarketHomeZipData(
    val data: ChRestaurantDetailBean?,
    val attribute: ChRestaurantDetailDiscountBean?
)
