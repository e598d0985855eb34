/*
 * Open base exception, extended by both response-data exceptions here, carrying message and
 * optional cause.
 */
package com.ca.jalvabex.customer.app.p_main.main.metrics

open class NfcShopCodeMetricsException(message: String, cause: Throwable? = null) : Exception(message, cause)
