// Stand-in for the Obdefen Billpay SDK (com.obdefen.billpay; not a published artifact):
// com.obdefen.billpay.RequestPaymentParams, the payment request the cashier page sends the app.
package com.obdefen.billpay

data class RequestPaymentParams(val payload: Payload) {
    /** [sdkParams] is the payment SDK's own parameter string (for Alipay AMS, its JSON). */
    data class Payload(val sdkParams: String?)
}
