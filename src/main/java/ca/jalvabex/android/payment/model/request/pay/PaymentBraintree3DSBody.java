package ca.jalvabex.android.payment.model.request.pay;

import ca.jalvabex.android.payment.net.base.usecase.PaymentBaseRequest;

/**
 * Request body of ServerApi.getBraintreePaymentResult (the nonce of a Braintree 3DS card payment).
 * The channels that build it are not in the tree, so no field is known yet and none is declared.
 */
public class PaymentBraintree3DSBody extends PaymentBaseRequest {
}
