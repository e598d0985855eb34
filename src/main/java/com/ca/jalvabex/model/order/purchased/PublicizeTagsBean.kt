package com.ca.jalvabex.model.order.purchased

/**
 * 店铺宣传标签
 */
data class PublicizeTagsBean(
    val styleType: String?,
    val title: String?
)
