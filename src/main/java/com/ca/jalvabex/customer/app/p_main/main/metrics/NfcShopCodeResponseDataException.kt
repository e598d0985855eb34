/*
 * Base metrics exception subtype for shop-code response data; cause defaults to null.
 */
package com.ca.jalvabex.customer.app.p_main.main.metrics

class NfcShopCodeResponseDataException(message: String, cause: Throwable? = null): NfcShopCodeMetricsException(message, cause)
