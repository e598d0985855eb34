package com.ca.jalvabex.model.restaurant.search

import com.ca.jalvabex.customer.app.restaurants.model.DineInProductBean
import com.google.gson.annotations.SerializedName

/**
 * 搜索结果页顶部的本地生活横幅
 *
 * 按哪个列表有数据决定展示哪种横幅：dineInMerchantList（门店）、inStoreProductList（团购商品）、
 * localLifePostList（帖子）。sessionId、componentType、projectDisplayType 原样用于曝光和点击上报。
 */
data class SearchResultLocalLifeTopBannerInfoBean(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subTitle")
    val subTitle: String? = null,
    @SerializedName("entranceTitle")
    val entranceTitle: String? = null,
    @SerializedName("entranceLink")
    val entranceLink: String? = null,
    @SerializedName("sessionId")
    val sessionId: String? = null,
    @SerializedName("componentType")
    val componentType: String? = null,
    @SerializedName("projectDisplayType")
    val projectDisplayType: String? = null,
    @SerializedName("bannerList")
    private val _bannerList: List<SearchResultLocalLifeTopBannerItemInfoBean?>? = null,
    @SerializedName("dineInMerchantList")
    val dineInMerchantList: List<RestaurantInStoreCardViewBean?>? = null,
    @SerializedName("inStoreProductList")
    val inStoreProductList: List<DineInProductBean>? = null,
    @SerializedName("localLifePostList")
    val localLifePostList: List<LocalLifePostDataBean?>? = null,
    @SerializedName("showBannerTakeoutEmpty")
    private val _showBannerTakeoutEmpty: Boolean? = null
) {
    /**
     * Never null; a missing list is empty and null entries are dropped.
     */
    val bannerList: List<SearchResultLocalLifeTopBannerItemInfoBean>
        get() = _bannerList?.filterNotNull().orEmpty()

    /**
     * True when the banner is only to show while the takeout results are empty; a missing flag
     * reads as false.
     */
    fun showBannerTakeoutEmpty(): Boolean = _showBannerTakeoutEmpty == true
}
