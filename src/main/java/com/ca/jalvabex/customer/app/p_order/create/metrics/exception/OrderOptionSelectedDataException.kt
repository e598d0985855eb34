/*
 * Adds no behaviour; only its type separates it from sibling exceptions.
 */
package com.ca.jalvabex.customer.app.p_order.create.metrics.exception

class OrderOptionSelectedDataException(
    message: String,
    cause: Throwable? = null,
) : CreateOrderMetricsException(message, cause) {

}
