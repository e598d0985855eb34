/*
 * Request for horizontal goods that passes shop id, shipping type, trace and session ids to the
 * base, clears goodsIdList and snId, and adds cartId.
 */
package com.ca.jalvabex.customer.app.market.request

class MarketHorizontalGoodsRequest(
    id: String?,
    shippingType: Int,
    val cartId: String?,                    //购物车id
    rTraceId: String?,
    sessionId: String?,
    pursuitSessionId: String? = null
) : MarketBaseRequest(
    restaurantId = id,
    shippingType = shippingType,
    rTraceId = rTraceId,
    goodsIdList = null,
    snId = null,
    sessionId = sessionId,
    pursuitSessionId = pursuitSessionId,
)
