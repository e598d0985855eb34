package com.ca.jalvabex.customer.app.p_order.create

/**
 * Where a "friend pays" (proxy payment) button was shown or tapped, as reported with the
 * tracking events of [OrderProxyPaymentTrackUtils]. The codes are this project's own (the
 * original values are not in the project).
 */
enum class OrderProxyPaymentButtonType(val type: String) {
    /** The pay-method list of the order creation page. */
    CREATE_ORDER_PAGE_LIST_TYPE("1"),

    /** The bottom pay button of the order creation page. */
    CREATE_ORDER_PAGE_BUTTON_TYPE("2"),

    /** The order list. */
    ORDER_DETAIL_LIST_PAGE_TYPE("3"),

    /** The order detail page. */
    ORDER_DETAIL_PAGE_TYPE("4"),

    /** The payment page opened after the order was placed (post-payment SDK). */
    POST_PAYMENT_SDK_TYPE("5")
}
