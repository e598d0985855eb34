/*
 * Holds the relative paths that OrderRetryPayService posts to when payment is retried for a normal
 * order or for a patch order.
 */
package com.ca.jalvabex.customer.app.payment.usecase.api;

public class OrderRetryPayContacts {
    public static final String RETRY_PAY_ORDER = "orders_new/pay_proceed"; // 订单重新支付
    public static final String RETRY_PAY_ORDER_PATCH = "order_patches/pay_proceed"; // 补单重新支付
}
