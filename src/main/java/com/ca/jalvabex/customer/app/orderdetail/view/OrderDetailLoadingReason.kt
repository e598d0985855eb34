/*
 * Names the separate sources that can keep the order detail loading indicator shown.
 */
package com.ca.jalvabex.customer.app.orderdetail.view

internal enum class OrderDetailLoadingReason {
    ORDER_DETAIL,
    ADDITIONAL_ORDER_FILTER
}
