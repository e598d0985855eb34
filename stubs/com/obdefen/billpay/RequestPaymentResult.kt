// Stand-in for the Obdefen Billpay SDK (com.obdefen.billpay; not a published artifact):
// com.obdefen.billpay.RequestPaymentResult, the app's answer to the page's payment request.
package com.obdefen.billpay

/** Only says whether the wallet was launched; whether the bill is paid is the gateway's answer. */
data class RequestPaymentResult(val status: PaymentInvokeStatus)
