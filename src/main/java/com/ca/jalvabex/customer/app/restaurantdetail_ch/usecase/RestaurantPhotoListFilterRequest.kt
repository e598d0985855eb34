package com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase

/**
 * 查询商家相册的照片类型
 */
class RestaurantPhotoListFilterRequest(
    val restaurantId: String?
)
