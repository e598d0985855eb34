package ca.jalvabex.android.payment.paymentsdkui.servieaction

/**
 * 选择支付方式时的客户端参数
 */
data class PaymentSelectPayMethodParams(val rTraceId : String? = null)
