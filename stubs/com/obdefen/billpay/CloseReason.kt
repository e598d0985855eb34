// Stand-in for the Obdefen Billpay SDK (com.obdefen.billpay; not a published artifact):
// com.obdefen.billpay.CloseReason, why the cashier closed.
package com.obdefen.billpay

enum class CloseReason {
    USER_CANCELLED,
    PENDING,
    COMPLETED,
    UNAVAILABLE,
}
