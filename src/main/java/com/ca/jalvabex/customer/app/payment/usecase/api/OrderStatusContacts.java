/*
 * Holds the relative paths that OrderStatusApiService uses to read payment status for orders and
 * for patches.
 */
package com.ca.jalvabex.customer.app.payment.usecase.api;

public class OrderStatusContacts {
    public static final String ORDER_PAY_STATUS = "orders/get_status";
    public static final String PATCH_PAY_STATUS = "order_patches/get_pay_status";

}
