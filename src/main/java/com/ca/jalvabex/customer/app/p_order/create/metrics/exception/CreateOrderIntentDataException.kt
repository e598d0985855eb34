/*
 * Wraps a message and optional cause; catchable through the CreateOrderMetricsException base type.
 */
package com.ca.jalvabex.customer.app.p_order.create.metrics.exception

class CreateOrderIntentDataException(
    message: String,
    cause: Throwable? = null,
) : CreateOrderMetricsException(message, cause) {

}
