package ca.jalvabex.android.payment.paymentsdkui.usecase

import ca.jalvabex.android.payment.net.base.usecase.PaymentBaseRequest

/**
 * Body of the cancel report (ServerApi.getPayChannelCancelReport): which payment the user left in
 * the channel (biz, channel, txn, channel txn, scene) and the channel's request/config ids.
 */
class PaymentPayCancelReportRequest : PaymentBaseRequest() {
    var bizNo: String? = null
    var pmcCode: String? = null
    var txnNo: String? = null
    var btTxnNo: String? = null
    var sceneType: String? = null
    var paymentRequestId: String? = null
    var configId: String? = null
}
