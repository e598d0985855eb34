package ca.jalvabex.android.payment.model.response.bind;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * Answer of ServerApi.getStripeSetupIntent (the setup intent a Stripe card binding confirms).
 * No class in the tree reads or fills a field of it, so none is declared.
 */
public class PaymentStripeSetupIntentConfig extends PaymentBaseEntity {
}
