/*
 * Open base exception; every other exception class shown here extends it.
 */
package com.ca.jalvabex.customer.app.p_order.errand.metrics

open class ErrandCreateOrderMetricsException(message: String, cause: Throwable? = null) :
    Exception(message, cause)
