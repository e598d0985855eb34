package com.ca.jalvabex.model.order.list

/**
 * 订单列表顶部 banner
 */
data class OrderBannerModel(
    /*图片地址，为空时不展示*/
    val banner: String?,
    /*图片高宽比*/
    val aspectRatio: Float,
    /*点击后用于分享的链接*/
    val link: String?
)
