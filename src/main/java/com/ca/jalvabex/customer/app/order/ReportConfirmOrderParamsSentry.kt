package com.ca.jalvabex.customer.app.order

import ca.jalvabex.android.metrics.SentryMetrics
import com.ca.jalvabex.customer.app.order.model.ConfirmOrderParams

/**
 * Reports to Sentry the order confirmation page's unusable inputs: page parameters without the
 * restaurant or cart the page needs, and an "expired goods" answer that lists no goods. Usable
 * parameters report nothing.
 */
object ReportConfirmOrderParamsSentry {

    private const val MODULE_NAME = "module_confirm_order"
    private const val EVENT_PAGE_PARAMS_ERROR = "case_confirm_order_page_params_error"
    private const val EVENT_EXPIRED_GOODS_EMPTY = "case_confirm_order_expired_goods_empty"

    /** [from] names the place that opened the page. */
    fun reportPageModelError(params: ConfirmOrderParams?, from: String) {
        val message = when {
            params == null -> "$from: params is null"
            params.restaurantId.isNullOrBlank() -> "$from: restaurantId is blank, sn=${params.sn}, cartId=${params.cartId}"
            params.cartId.isNullOrBlank() -> "$from: cartId is blank, restaurantId=${params.restaurantId}"
            else -> return
        }
        SentryMetrics.catchEvent(MODULE_NAME, EVENT_PAGE_PARAMS_ERROR, message)
    }

    /** The server said goods expired but sent none, so the removal dialog cannot be shown. */
    fun reportExpiredGoodsEmptyError(restaurantId: String?, shippingType: String?, cartId: String?, restaurantSn: String?) {
        SentryMetrics.catchEvent(
            MODULE_NAME,
            EVENT_EXPIRED_GOODS_EMPTY,
            "restaurantId=$restaurantId, shippingType=$shippingType, cartId=$cartId, sn=$restaurantSn"
        )
    }
}
