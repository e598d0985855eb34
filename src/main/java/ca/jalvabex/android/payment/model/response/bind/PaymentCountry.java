package ca.jalvabex.android.payment.model.response.bind;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * A country of the card binding conditions (PaymentCardCondition.countries).
 * No class in the tree reads or fills a field of it, so none is declared.
 */
public class PaymentCountry extends PaymentBaseEntity {
}
