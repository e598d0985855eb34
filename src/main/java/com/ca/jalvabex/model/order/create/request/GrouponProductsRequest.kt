package com.ca.jalvabex.model.order.create.request

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 下单请求中的团购组合商品：商家、商品与份数。
 * count is written back by addGrouponProducts and the order page's add/reduce buttons.
 */
@Keep
data class GrouponProductsRequest(
    val merchantId: String,
    val productId: String,
    var count: Int
) : Serializable
