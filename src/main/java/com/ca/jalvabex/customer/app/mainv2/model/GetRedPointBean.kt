package com.ca.jalvabex.customer.app.mainv2.model

/**
 * 首页大购物车图标的红点数：购物车中的商品数
 */
data class GetRedPointBean(
    val count: Int = 0
)
