/*
 * Exception type for failures while creating a wallet recharge order.
 */
package com.ca.jalvabex.customer.app.payment.wallet.metrics

open class WalletRechargeCreateOrderMetricsException(message: String, cause: Throwable? = null) : Exception(message,cause)
