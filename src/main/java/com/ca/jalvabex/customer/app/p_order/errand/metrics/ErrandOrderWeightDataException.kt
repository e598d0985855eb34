/*
 * Another ErrandCreateOrderMetricsException subtype, with the same message and optional cause.
 */
package com.ca.jalvabex.customer.app.p_order.errand.metrics

class ErrandOrderWeightDataException(message: String, cause: Throwable? = null) :
    ErrandCreateOrderMetricsException(message, cause)
