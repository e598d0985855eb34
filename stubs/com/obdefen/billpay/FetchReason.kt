// Stand-in for the Obdefen Billpay SDK (com.obdefen.billpay; not a published artifact):
// com.obdefen.billpay.FetchReason, why the SDK asks the host app for credentials.
package com.obdefen.billpay

enum class FetchReason {
    INITIAL,
    EXPIRED,
}
