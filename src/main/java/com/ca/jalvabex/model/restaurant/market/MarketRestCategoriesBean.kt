package com.ca.jalvabex.model.restaurant.market

import com.ca.jalvabex.model.restaurant.detail.RestaurantGoodsCategoryBean
import com.google.gson.annotations.SerializedName

/**
 * 超市店铺分类页的数据：店铺信息和一级分类列表
 *
 * @param shippingType 配送方式；解析不出时按 1 处理
 * @param msgInfo 服务端提示信息（如“刚刚看过”没有商品时的提示），与店铺商品分类的 msgInfo 相同
 */
data class MarketRestCategoriesBean(
    @SerializedName("shopId")
    val shopId: String? = null,
    @SerializedName("cartId")
    val cartId: String? = null,
    @SerializedName("sn")
    val sn: String? = null,
    @SerializedName("shippingType")
    val shippingType: String? = null,
    @SerializedName("categories")
    val categories: List<MarketRestCategoryItem?>? = null,
    @SerializedName("msgInfo")
    val msgInfo: RestaurantGoodsCategoryBean.MessageBean? = null
)
