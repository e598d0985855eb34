package ca.jalvabex.android.payment.model.response.pay;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * Answer of ServerApi.getBraintreePaymentResult: whether the payment went through and, when it
 * did not, the message to show.
 */
public class PaymentBraintreePaymentResult extends PaymentBaseEntity {

    public boolean isPaid;
    public String message;
}
