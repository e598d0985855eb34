package ca.jalvabex.android.payment.model.response.bind;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * Answer of ServerApi.getBraintreeClientToken (the client token Braintree's SDK is started with).
 */
public class PaymentBraintreeClientToken extends PaymentBaseEntity {

    public String clientToken;
}
