package com.ca.jalvabex.customer.app.p_order.errand.metrics

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.metrics.SentryMetricsV2
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandCreateOrderData
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandItemWeightData
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandPreOrderData
import com.ca.jalvabex.customer.app.p_order.errand.model.request.ErrandCreateOrderRequest
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandAddressViewData
import com.ca.jalvabex.model.order.success.OrderPaySuccessModel

/**
 * Reports to Sentry the errand order flow's unusable steps: a page opened without addresses, a
 * request or answer missing the values the next step needs, a weight card without its range, a
 * failure while opening the payment page and a paid-status answer without the success-page data.
 * Usable values report nothing.
 */
object ErrandCreateOrderMetrics {

    private const val MODULE_NAME: String = "module_errand_order"
    private const val EVENT_KEY: String = "case_errand_create_order"

    /** The page was opened without a pickup or a delivery address. */
    fun metricsIntentData(pickupAddress: ErrandAddressViewData?, deliveryAddress: ErrandAddressViewData?) {
        if (pickupAddress?.addressData == null || deliveryAddress?.addressData == null) {
            report(ErrandCreateOrderIntentDataException("intent address miss : pickup=$pickupAddress, delivery=$deliveryAddress"))
        }
    }

    /** A pre-order request without both addresses cannot be priced. */
    fun metricsPreOrderRequest(request: ErrandCreateOrderRequest) {
        if (request.pickupAddress == null || request.dropOffAddress == null) {
            report(ErrandPreOrderRequestException("pre order request miss address : $request"))
        }
    }

    /** A pre-order answer without data or without its process id. */
    fun metricsPreOrderResponse(data: ErrandPreOrderData?) {
        when {
            data == null -> report(ErrandPreOrderResponseException("pre order response is null"))
            data.confirmOrderProcessId.isNullOrEmptyOrBlank() ->
                report(ErrandPreOrderResponseException("pre order response miss confirmOrderProcessId : $data"))
        }
    }

    /** A create-order request without the process id of its pre-order. */
    fun metricsCreateOrderRequest(request: ErrandCreateOrderRequest) {
        if (request.confirmOrderProcessId.isNullOrEmptyOrBlank()) {
            report(ErrandOrderCreateRequestException("create order request miss confirmOrderProcessId : $request"))
        }
    }

    /** A create-order answer that cannot open the payment page (null, or a blank id). */
    fun metricsCreateOrderResponse(data: ErrandCreateOrderData?) {
        when {
            data == null -> report(ErrandOrderCreateResponseException("create order response is null"))
            data.orderSn.isNullOrEmptyOrBlank() || data.payNo.isNullOrEmptyOrBlank() ->
                report(ErrandOrderCreateResponseException("create order response miss pivotal value : $data"))
        }
    }

    /** Opening the payment page failed; the order stays unpaid. */
    fun metricsCreateOrderPay(e: Exception) {
        report(ErrandOrderPayException("open payment page failed : ${e.message}", e))
    }

    /** The paid-status answer came without success-page data. */
    fun metricsOrderCompleteStatus(data: OrderPaySuccessModel?) {
        if (data == null) {
            report(ErrandOrderCompleteStatusException("order complete info is null"))
        }
    }

    /** The weight card got no usable range. */
    fun metricsOrderWeightData(data: ErrandItemWeightData?) {
        report(ErrandOrderWeightDataException("order weight data is invalid : $data"))
    }

    private fun report(exception: ErrandCreateOrderMetricsException) {
        SentryMetricsV2.captureThrowable(MODULE_NAME, EVENT_KEY, exception)
    }
}
