package com.ca.jalvabex.customer.app.p_restaurant.detail.widget

/**
 * 门店备注卡片数据; the model lives with the restaurant detail widgets.
 */
typealias RestaurantRemarkInfoDataModel = com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantRemarkInfoDataModel
