package com.ca.jalvabex.model.common

/**
 * Ranking tag styles are a plain rank, an image with a rank, an image only, or the store's
 * regional rank.
 */
enum class RestaurantRankTagType {
    NORMAL_RANKING,    // 普通排名
    ICON_IMAGE_RANKING,// 图片+排名
    IMAGE_RANKING,    // 图片
    STORE_RANKING     // 门店榜（地区榜）
}
