package ca.jalvabex.android.payment.paymentsdkui.usecase

import ca.jalvabex.android.payment.net.base.usecase.PaymentBaseRequest

/**
 * Body of the payment status poll (ServerApi.getSessionStatus): the payment's txn, the channel txn
 * of the latest pay response, why the status is asked for, and whether this is the last poll.
 */
class PaymentPayStatusCheckRequest(var txnNo: String?) : PaymentBaseRequest() {
    var btTxnNo: String? = null
    var pullReason: String? = null
    var lastRequest: Boolean = false
}
