package ca.jalvabex.android.payment.model.response.bind;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * A card brand a country supports (PaymentCardCondition.supportCreditCard / defaultCreditCard); the card number formatters that read it are not in the tree.
 * No class in the tree reads or fills a field of it, so none is declared.
 */
public class PaymentSupportCreditCard extends PaymentBaseEntity {
}
