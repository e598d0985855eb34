// Stand-in for the Obdefen Billpay SDK (com.obdefen.billpay; not a published artifact):
// com.obdefen.billpay.PaymentInvokeStatus, whether the app could hand a payment to the wallet.
package com.obdefen.billpay

enum class PaymentInvokeStatus {
    INVOKED_OK,
    INVOKED_FAILED,
}
