package com.ca.jalvabex.customer.app.p_main.home.ch.model

import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean
import com.ca.jalvabex.model.restaurant.search.SearchResultLocalLifeTopBannerItemInfoBean
import com.google.gson.annotations.SerializedName

/**
 * 首页信息流“本地生活推荐”模块：标题、副标题、“更多”入口与本地生活条目（帖子 / 团购商品）
 */
data class LocalLifeBlockDataBean(
    val title: String? = null,
    val subTitle: String? = null,
    val more: InformationModuleBean.MoreEntity? = null,
    @SerializedName("localLifeList")
    private val localLifeListData: List<SearchResultLocalLifeTopBannerItemInfoBean>? = null
) {

    /**
     * 本地生活条目；没有时为空列表
     */
    val localLifeList: List<SearchResultLocalLifeTopBannerItemInfoBean>
        get() = localLifeListData ?: emptyList()
}
