package com.ca.jalvabex.customer.app.p_goods.group.model

import com.google.gson.annotations.SerializedName

/**
 * 团好饭落地页头部：副标题 subTitle，以及商品分类 categories（每个分类带自己的筛选条件）。
 */
data class LandingFanDealsBean(
    @SerializedName("subTitle")
    val subTitle: String? = null,
    @SerializedName("categories")
    val categories: List<FanDealsCategoriesBean?>? = null,
)
