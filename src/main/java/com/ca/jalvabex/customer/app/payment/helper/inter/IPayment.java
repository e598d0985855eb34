package com.ca.jalvabex.customer.app.payment.helper.inter;

import android.content.Context;

/**
 * Payment entry used by the pages: open the pay-method list, or pay a txn through the
 * pre-cashier.
 */
public interface IPayment {
    void selectPayMethod();

    void payWithPreCashier(Context context, String txn, String remarks, boolean autoFinishPage, IPayResult payResult);
}
