package com.ca.jalvabex.model.restaurant.search

/**
 * 搜索结果页本地生活横幅里一项的类型（dataType），也用作列表的 viewType。
 * 服务端取值树中没有记载，这里选定 LOCAL_AD 为 1、GROUP_PRODUCT 为 2。
 */
enum class SearchResultLocalLifeTopBannerType(val type: Int) {
    /** 本地生活帖子（广告位） */
    LOCAL_AD(1),

    /** 团购商品 */
    GROUP_PRODUCT(2)
}
