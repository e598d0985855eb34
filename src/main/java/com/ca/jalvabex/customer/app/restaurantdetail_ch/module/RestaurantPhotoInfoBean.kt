package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

/**
 * 商家相册中的一张照片
 */
data class RestaurantPhotoInfoBean(
    val url: String? = null,
    //照片类型，同 [RestaurantPhotoFilterListBean.PhotoTab.fileType]
    val fileType: Int? = null
)
