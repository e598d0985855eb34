/*
 * Forwards message and cause unchanged; a null cause is the default.
 */
package com.ca.jalvabex.customer.app.p_order.create.metrics.exception

class OrderPayException(
    message: String,
    cause: Throwable? = null,
) : CreateOrderMetricsException(message, cause) {

}
