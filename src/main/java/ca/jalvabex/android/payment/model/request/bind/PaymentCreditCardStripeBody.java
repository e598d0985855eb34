package ca.jalvabex.android.payment.model.request.bind;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * Request body of ServerApi.getStripeSetupIntent (the Stripe setup intent of a card binding).
 * No class in the tree reads or fills a field of it, so none is declared.
 */
public class PaymentCreditCardStripeBody extends PaymentBaseEntity {
}
