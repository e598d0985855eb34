package com.ca.jalvabex.customer.app.restaurantdetail.module

/**
 * How a restaurant rank tag is drawn and what tapping it opens.
 */
enum class RestaurantRankTagType {
    // 普通排名
    NORMAL_RANKING,
    // 图片+排名
    ICON_IMAGE_RANKING,
    // 图片
    IMAGE_RANKING,
    // 必吃榜
    MUST_EAT_RANKING,
    // 店铺排名（点击进入榜单）
    RANKING,
    // 门店榜
    STORE_RANKING
}
