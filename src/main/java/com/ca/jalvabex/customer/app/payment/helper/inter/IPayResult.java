package com.ca.jalvabex.customer.app.payment.helper.inter;

import android.content.Context;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Outcome of a pre-cashier payment: onSuccess with the payment's extra data and a block that
 * closes the payment page, onFailed with the SDK's code and message, or onCancel.
 * setPaymentPageContext hands over the payment page after a failure or cancel; it does nothing
 * unless overridden.
 */
public interface IPayResult {
    void onSuccess(Map<String, String> paySuccessData, Function0<Unit> finishPaymentPage);

    void onFailed(int errorCode, String errorMsg);

    void onCancel();

    default void setPaymentPageContext(Context context) {
        // to override
    }
}
