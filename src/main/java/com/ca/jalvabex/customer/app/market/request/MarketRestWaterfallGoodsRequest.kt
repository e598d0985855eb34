/*
 * Request for waterfall goods that takes a non-null id, unlike the sibling requests, and adds
 * searchSize, sorts and cartId to the base fields.
 */
package com.ca.jalvabex.customer.app.market.request

class MarketRestWaterfallGoodsRequest(
    id: String,
    shippingType: Int,
    sessionId: String?,
    val searchSize: Int,
    val sorts: String?,
    val cartId: String?,
    rTraceId: String?,
    pursuitSessionId: String? = null
) : MarketBaseRequest(
    restaurantId = id,
    shippingType = shippingType,
    sessionId = sessionId,
    rTraceId = rTraceId,
    pursuitSessionId = pursuitSessionId
)
