/*
 * Catchable on its own, or with its siblings via CreateOrderMetricsException.
 */
package com.ca.jalvabex.customer.app.p_order.create.metrics.exception

class PreOrderRequestException(
    message: String,
    cause: Throwable? = null,
) : CreateOrderMetricsException(message, cause) {

}
