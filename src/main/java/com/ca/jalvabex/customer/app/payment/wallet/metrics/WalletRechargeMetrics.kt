package com.ca.jalvabex.customer.app.payment.wallet.metrics

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.metrics.SentryMetricsV2
import com.ca.jalvabex.model.order.success.OrderPaySuccessModel
import com.ca.jalvabex.model.user.WalletRechargeOrderBean

/**
 * Reports to Sentry the wallet top-up flow's unusable steps: a create-order answer without the ids
 * the payment page needs, a failure while opening the payment page, and an order-status answer
 * without the success page data. Usable answers report nothing.
 */
object WalletRechargeMetrics {

    private const val MODULE_NAME: String = "module_wallet_recharge"
    private const val EVENT_KEY: String = "case_wallet_recharge_create_order"

    /** A top-up order answer that cannot open the payment page (null, or a blank id). */
    fun metricsCreateOrderResponse(data: WalletRechargeOrderBean?) {
        when {
            data == null -> report(WalletRechargeCreateOrderMetricsException("create order response is null"))
            data.payOrderId.isNullOrEmptyOrBlank() || data.orderSn.isNullOrEmptyOrBlank() ->
                report(WalletRechargeCreateOrderMetricsException("create order response miss pivotal value : $data"))
        }
    }

    /** Opening the payment page failed; the top-up stays unpaid. */
    fun metricsCreateOrderPay(e: Exception) {
        report(WalletRechargeCreateOrderMetricsException("open payment page failed : ${e.message}", e))
    }

    /** The order status after payment came without success-page data. */
    fun metricsOrderCompleteStatus(data: OrderPaySuccessModel?) {
        if (data == null) {
            report(WalletRechargeCreateOrderMetricsException("order complete info is null"))
        }
    }

    private fun report(exception: WalletRechargeCreateOrderMetricsException) {
        SentryMetricsV2.captureThrowable(MODULE_NAME, EVENT_KEY, exception)
    }
}
