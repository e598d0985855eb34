/*
 * Same shape as the shop-code variant, but for search-config response data.
 */
package com.ca.jalvabex.customer.app.p_main.main.metrics

class SearchConfigResponseDataException(message: String, cause: Throwable? = null) : NfcShopCodeMetricsException(message, cause)
