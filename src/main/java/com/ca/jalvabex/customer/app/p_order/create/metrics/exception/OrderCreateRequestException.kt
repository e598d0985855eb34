/*
 * Subtype of CreateOrderMetricsException carrying a message and an optional underlying cause.
 */
package com.ca.jalvabex.customer.app.p_order.create.metrics.exception

class OrderCreateRequestException(
    message: String,
    cause: Throwable? = null,
) : CreateOrderMetricsException(message, cause) {

}
