package ca.jalvabex.android.payment.paymentsdkui.usecase

import ca.jalvabex.android.payment.net.base.usecase.PaymentBaseRequest

/**
 * Body of the pay-error-message lookup: which payment failed (txn, channel, channel txn, biz) and
 * the message the pay response already gave, kept as the fallback when the lookup brings none.
 */
class PaymentPayErrorMsgRequest : PaymentBaseRequest() {
    var txnNo: String? = null
    var pmcCode: String? = null
    var btTxnNo: String? = null
    var bizNo: String? = null
    var errorMessage: String? = null
}
