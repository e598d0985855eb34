package com.ca.jalvabex.model.restaurant.detail

import com.google.gson.annotations.SerializedName

/**
 * 店铺团购页的一组商品（套餐或代金券），带一行组标题
 *
 * @param style 这组商品的展示样式，与 ProductStyleType 的 type 比较；未知样式的组不展示
 * @param productType 组内商品的类型，映射时写到每个商品的 productType 上；缺省为 0
 */
data class GroupPurchaseInfoEntry(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("iconUrl")
    val iconUrl: String? = null,
    @SerializedName("subTitle")
    val subTitle: String? = null,
    @SerializedName("style")
    val style: Int? = null,
    @SerializedName("productType")
    val productType: Int? = null,
    @SerializedName("productList")
    val productList: List<GroupPurchaseProductEntry?>? = null
)
