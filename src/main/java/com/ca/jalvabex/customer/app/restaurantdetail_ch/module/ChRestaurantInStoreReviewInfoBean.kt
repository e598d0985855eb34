/*
 * One in-store review in which every field is optional; the only logic turns the like count into
 * display text.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

/**
 * 一条到店评价
 */
data class ChRestaurantInStoreReviewInfoBean(
    val userName: String? = null,
    val userAvatar: String? = null,
    //发布时间文案
    val publishDateContent: String? = null,
    val content: String? = null,
    //评分，0 到 5
    val star: Float? = null,
    val likeCount: Int? = null,
    val imageUrlList: List<String?>? = null
) {
    /**
     * 点赞数文案；没有点赞时为空串
     */
    fun getLikeCountString(): String {
        // A null count is treated as 0, so null, 0 or a negative count all give empty text, while
        // 12 gives "12".
        val count = likeCount ?: 0
        return if (count > 0) count.toString() else ""
    }
}
