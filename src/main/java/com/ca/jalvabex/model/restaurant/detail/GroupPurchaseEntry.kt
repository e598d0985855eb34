package com.ca.jalvabex.model.restaurant.detail

import com.google.gson.annotations.SerializedName

/**
 * 店铺团购页接口返回的原始数据，映射后按买单券、商品组、底部横幅的顺序排成列表
 *
 * @param introduction 团购页的说明
 * @param inStoreInfo 到店付款模块
 * @param merchantCardTags 买单券
 * @param productGroup 商品组
 * @param bottomBannerList 底部横幅，只展示第一张
 */
data class GroupPurchaseEntry(
    @SerializedName("introduction")
    val introduction: String? = null,
    @SerializedName("inStoreInfo")
    val inStoreInfo: InStoreInfo? = null,
    @SerializedName("merchantCardTags")
    val merchantCardTags: List<MerchantCardTags?>? = null,
    @SerializedName("productGroup")
    val productGroup: List<GroupPurchaseInfoEntry?>? = null,
    @SerializedName("bottomBannerList")
    val bottomBannerList: List<GroupPurchaseBannerInfo?>? = null
)
