/*
 * Request for landing goods that passes id, shipping type, session and trace ids to the base,
 * adding activityId, searchSize, type, sorts and cartId.
 */
package com.ca.jalvabex.customer.app.market.request

class MarketLandingRequest(
    id: String?,
    val activityId: String?,
    shippingType: Int,
    sessionId: String?,
    val searchSize: Int,
    val type: String?,
    val sorts: String?,
    val cartId: String?,
    rTraceId: String?,
    pursuitSessionId: String? = null
) : MarketBaseRequest(
    restaurantId = id,
    shippingType = shippingType,
    rTraceId = rTraceId,
    sessionId = sessionId,
    pursuitSessionId = pursuitSessionId
)
