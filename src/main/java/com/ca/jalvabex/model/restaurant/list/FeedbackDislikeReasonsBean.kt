package com.ca.jalvabex.model.restaurant.list

import com.google.gson.annotations.SerializedName

/**
 * 店铺“不喜欢”的反馈理由
 *
 * @param key 理由 key，标记不喜欢时上报，例如 "POOR_SERVICE"
 * @param desc 理由文案
 */
data class FeedbackDislikeReasonsBean(
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("desc")
    val desc: String? = null
)
