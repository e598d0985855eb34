/*
 * Open exception type that carries a message and an optional cause for subclasses.
 */
package com.ca.jalvabex.android.deliverer.metrics

open class DelivererRewardMetricsException(message: String, cause: Throwable? = null) : Exception(message, cause)
