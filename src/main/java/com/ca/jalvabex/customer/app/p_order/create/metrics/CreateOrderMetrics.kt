package com.ca.jalvabex.customer.app.p_order.create.metrics

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.metrics.SentryMetricsV2
import com.ca.jalvabex.customer.app.order.model.OrderDetailEntity
import com.ca.jalvabex.customer.app.p_order.create.metrics.exception.CreateOrderMetricsException
import com.ca.jalvabex.customer.app.p_order.create.metrics.exception.OrderCreateRequestException
import com.ca.jalvabex.customer.app.p_order.create.metrics.exception.OrderPayException
import com.ca.jalvabex.customer.app.p_order.create.metrics.exception.PreOrderRequestException
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderEntity
import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.model.order.create.request.CreateOrderRequest

/**
 * Reports to Sentry the create-order page's unusable steps: a pre-order or create-order request
 * without the restaurant, cart or shipping type it needs, an answer without data (or, for the
 * order, without the ids the payment page needs) and a failure while opening the payment page.
 * Usable values report nothing.
 */
object CreateOrderMetrics {

    private const val MODULE_NAME: String = "module_create_order"
    private const val EVENT_KEY: String = "case_create_order"

    /** A pre-order request that cannot be priced. */
    fun metricsPreOrderRequest(request: CreateOrderRequest, rTraceId: String?) {
        if (request.restaurant_id.isNullOrEmptyOrBlank() || request.shipping_type == null) {
            report(PreOrderRequestException("pre order request miss pivotal value : rTraceId=$rTraceId, restaurant=${request.restaurant_id}, shippingType=${request.shipping_type}"))
        }
    }

    /** A pre-order answer without data. */
    fun metricsPreOrderResponse(data: PreOrderEntity?) {
        if (data == null) {
            report(PreOrderRequestException("pre order response is null"))
        }
    }

    /** A create-order request without the restaurant, cart or shipping type. */
    fun metricsCreateOrderRequest(request: CreateOrderRequest, rTraceId: String?) {
        if (request.restaurant_id.isNullOrEmptyOrBlank() || request.cart_id.isNullOrEmptyOrBlank() || request.shipping_type == null) {
            report(OrderCreateRequestException("create order request miss pivotal value : rTraceId=$rTraceId, restaurant=${request.restaurant_id}, cart=${request.cart_id}, shippingType=${request.shipping_type}"))
        }
    }

    /** A create-order answer that cannot open the payment page (null, or a blank order sn). */
    fun metricsCreateOrderResponse(data: OrderDetailEntity?) {
        when {
            data == null -> report(OrderCreateRequestException("create order response is null"))
            data.sn.isNullOrEmptyOrBlank() ->
                report(OrderCreateRequestException("create order response miss order sn : payOrderId=${data.payment_order_id}"))
        }
    }

    /**
     * A voucher package picked for the pre-order without the id or type the request sends (no
     * package at all means the choice was cleared, which is usable).
     */
    fun metricsVoucherCouponSelected(coupon: Coupon?) {
        if (coupon != null && (coupon.id.isNullOrEmptyOrBlank() || coupon.typeName.isNullOrEmptyOrBlank())) {
            report(PreOrderRequestException("voucher coupon selected miss pivotal value : id=${coupon.id}, type=${coupon.typeName}"))
        }
    }

    /** Opening the payment page failed; the order stays unpaid. */
    fun metricsCreateOrderPay(e: Exception) {
        report(OrderPayException("open payment page failed : ${e.message}", e))
    }

    private fun report(exception: CreateOrderMetricsException) {
        SentryMetricsV2.captureThrowable(MODULE_NAME, EVENT_KEY, exception)
    }
}
