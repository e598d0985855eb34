/*
 * Holds one process-wide card-condition answer that an add-card page reads back through
 * getInstance. Each set replaces the previous value, and the value is null until the first set.
 */
package ca.jalvabex.android.payment.business.bind.credit;

import ca.jalvabex.android.payment.model.response.bind.PaymentCardCondition;

/**
 * Keeps the last card binding conditions (ServerApi.getPaymentCardCondition) for the add-card pages.
 */
public final class PaymentCreditCardConfigCacheUtil {

    private static final PaymentCreditCardConfigCacheUtil INSTANCE = new PaymentCreditCardConfigCacheUtil();

    /**
     * Marked volatile so a value set on one thread is seen by a page reading on another, with no
     * lock.
     */
    private volatile PaymentCardCondition paymentCardCondition;

    private PaymentCreditCardConfigCacheUtil() {
    }

    public static PaymentCreditCardConfigCacheUtil getInstance() {
        return INSTANCE;
    }

    public PaymentCardCondition getPaymentCardCondition() {
        return paymentCardCondition;
    }

    public void setPaymentCardCondition(PaymentCardCondition paymentCardCondition) {
        this.paymentCardCondition = paymentCardCondition;
    }
}
