/*
 * Subclass of ErrandCreateOrderMetricsException, which a catch of the base type also handles.
 */
package com.ca.jalvabex.customer.app.p_order.errand.metrics

class ErrandPreOrderResponseException(message: String, cause: Throwable? = null) :
    ErrandCreateOrderMetricsException(message, cause)
