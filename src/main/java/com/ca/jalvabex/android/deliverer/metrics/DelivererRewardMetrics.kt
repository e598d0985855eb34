package com.ca.jalvabex.android.deliverer.metrics

import ca.jalvabex.android.metrics.SentryMetricsV2
import com.ca.jalvabex.model.order.deliverer.RewardDelivererResult

/**
 * Reports to Sentry the deliverer reward (tip) flow's unusable steps: a create-order answer with
 * nothing to pay, and a failure while opening the payment page.
 */
object DelivererRewardMetrics {

    private const val MODULE_NAME: String = "module_deliverer_reward"
    private const val EVENT_KEY: String = "case_deliverer_reward_create_order"

    /** The reward order came back without a pay number, so no payment page could open. */
    fun metricsCreateOrder(data: RewardDelivererResult?) {
        if (data == null) {
            report(DelivererRewardMetricsException("create order response is null"))
        } else {
            report(DelivererRewardMetricsException("create order response miss payNo : $data"))
        }
    }

    /** Opening the payment page failed; the reward stays unpaid. */
    fun metricsDelivererRewardPay(e: Exception) {
        report(DelivererRewardMetricsException("open payment page failed : ${e.message}", e))
    }

    private fun report(exception: DelivererRewardMetricsException) {
        SentryMetricsV2.captureThrowable(MODULE_NAME, EVENT_KEY, exception)
    }
}
