/*
 * Carries an enabled flag, off by default, and an optional success toast.
 */
package com.ca.jalvabex.customer.app.orderdetail.model

data class AdditionalOrderAutoPurchaseParams constructor(
    val enabled: Boolean = false,
    val successToast: String? = null,
)
