/*
 * Holds endpoint paths for payment-failure handling. PayFailureApiService reads pay_failure and
 * patch_pay_failure from here. The class is package-private, so only code in this api package can
 * use these constants.
 */
package com.ca.jalvabex.customer.app.payment.usecase.api;

class RetryPayWithFailedContacts {

    public static final String pay_failure = "orders_new/pay_failure";
    public static final String patch_pay_failure = "order_patches/pay_failure";
    public static final String retry_pay_order = "bankcards_new/create_card";
    public static final String retry_pay_order_patch = "bankcards_new/create_card";


}
