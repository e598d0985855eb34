/*
 * Mutable request data for the post-payment page: the txn, whether to auto-exit after the result
 * callback, and a trace id.
 */
package ca.jalvabex.android.payment.paymentsdkui.servieaction

import ca.jalvabex.android.payment.paymentsdkui.model.PaymentServiceModel

class PaymentPostPayRequestData(
    /**
     * 支付txn号
     */
    var txn: String? = "",
    /**
     * 是否完成回调后自动退出
     */
    var afterCallBackAutoExit: Boolean? = false,
    var rTraceId: String? = null
) :
    PaymentServiceModel()
