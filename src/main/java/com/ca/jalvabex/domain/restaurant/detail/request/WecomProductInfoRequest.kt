/*
 * Holds the parameters for a product-info request; @JvmOverloads lets Java callers omit
 * pursuitSessionId, which is then null.
 */
package com.ca.jalvabex.domain.restaurant.detail.request

data class WecomProductInfoRequest @JvmOverloads constructor(
    val merchantId: String?,
    val goodsId: List<String>?,
    val bizType: String?,
    val pursuitSessionId: String? = null
)
