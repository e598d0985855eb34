// Stand-in for the Obdefen Billpay SDK (com.obdefen.billpay; not a published artifact):
// com.obdefen.billpay.ErrorDetail, the detail that comes with an SdkError.
package com.obdefen.billpay

data class ErrorDetail(
    val message: String? = null,
    val cause: Throwable? = null,
)
