/*
 * Open base exception; its subclasses pass message and optional cause straight to Exception.
 */
package com.ca.jalvabex.customer.app.p_order.create.metrics.exception

open class CreateOrderMetricsException(
    message: String,
    cause: Throwable? = null,
) : Exception(message, cause) {

}
