/*
 * A request holding an order number and a first-request flag string.
 */
package com.ca.jalvabex.domain.orders

import ca.jalvabex.common.base.request.BaseRequest

data class QueryOrderTrackingLocationParams(val orderSn: String, val firstRequestFlag: String) :
    BaseRequest()
