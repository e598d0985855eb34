package ca.jalvabex.android.payment.model.response.bind;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * Answer of ServerApi.stripeBindCard (the card bound from a Stripe token).
 * No class in the tree reads or fills a field of it, so none is declared.
 */
public class PaymentBindCardStripeTokenResult extends PaymentBaseEntity {
}
