package com.ca.jalvabex.customer.app.restaurantssearch.model

/**
 * Row types of the local life search result and recommendation lists.
 */
enum class ResultLocalLifeSearchUIType(val type: Int) {
    /** 本地生活帖子 */
    LOCAL_LIFE_POST(1),

    /** 团购商品 */
    GROUP_COMMODITY(2),

    /** 外卖商品 */
    TAKE_AWAY_PRODUCT_CARD(3),

    /** 外卖门店 */
    TAKE_AWAY_MERCHANT_CARD(4),

    /** 广告 banner */
    AD_BANNER_CARD(5),

    /** 本地生活导流卡片 */
    LOCAL_LIFE_DRAINAGE_CARD(6),

    /** 推荐分割线 */
    RECOMMEND_DIVIDER(7),

    /** 推荐标题 */
    RECOMMEND_TITLE_CARD(8)
}
