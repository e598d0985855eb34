package com.ca.jalvabex.customer.app.p_goods.group.model

import com.google.gson.annotations.SerializedName

/**
 * 团好饭落地页的一个商品分类（一个 tab）：分类名 name 和该分类下的筛选条件 filters。
 */
data class FanDealsCategoriesBean(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("filters")
    val filters: List<FanDealsGoodsFilterBean?>? = null,
)
