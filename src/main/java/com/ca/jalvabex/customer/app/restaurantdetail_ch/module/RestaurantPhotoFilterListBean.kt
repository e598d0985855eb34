package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

/**
 * 商家相册的标题（如"现有二十张照片，15张菜单，5张美食"）和照片类型 tab
 */
data class RestaurantPhotoFilterListBean(
    val alphaContent: String? = null,
    val tabList: List<PhotoTab?>? = null
) {
    /**
     * 一个照片类型，如 tabTitle "菜单"、fileType 1
     */
    data class PhotoTab(
        val tabTitle: String? = null,
        val fileType: Int? = null
    )
}
