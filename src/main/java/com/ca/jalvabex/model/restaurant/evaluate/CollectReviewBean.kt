package com.ca.jalvabex.model.restaurant.evaluate

import com.google.gson.annotations.SerializedName

/**
 * 折叠评价入口里的一条被折叠的评价，横排展示作者头像
 *
 * @param reviewId 评价 id
 * @param authorAvatar 评价作者头像
 */
data class CollectReviewBean(
    @SerializedName("reviewId")
    val reviewId: String? = null,
    @SerializedName("authorAvatar")
    val authorAvatar: String? = null
)
