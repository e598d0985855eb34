package com.ca.jalvabex.model.common

/**
 * Ranking tag styles are a plain rank, an image with a rank, or an image only.
 */
enum class RestaurantRankTagType {
    NORMAL_RANKING,    // 普通排名
    ICON_IMAGE_RANKING,// 图片+排名
    IMAGE_RANKING     // 图片
}
