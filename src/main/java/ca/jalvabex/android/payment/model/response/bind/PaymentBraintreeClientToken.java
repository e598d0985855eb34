package ca.jalvabex.android.payment.model.response.bind;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * Answer of ServerApi.getBraintreeClientToken (the client token Braintree's SDK is started with).
 * No class in the tree reads or fills a field of it, so none is declared.
 */
public class PaymentBraintreeClientToken extends PaymentBaseEntity {
}
