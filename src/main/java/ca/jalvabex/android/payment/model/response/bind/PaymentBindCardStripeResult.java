package ca.jalvabex.android.payment.model.response.bind;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * Answer of ServerApi.getStripeSetupIntentResult (the card bound through a Stripe setup intent).
 * No class in the tree reads or fills a field of it, so none is declared.
 */
public class PaymentBindCardStripeResult extends PaymentBaseEntity {
}
