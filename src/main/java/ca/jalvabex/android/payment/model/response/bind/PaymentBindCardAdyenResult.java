package ca.jalvabex.android.payment.model.response.bind;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * Answer of the Adyen card bindings (ServerApi.getAdyenBindCardResult, getAdyenBindCard3DsResult).
 * No class in the tree reads or fills a field of it, so none is declared.
 */
public class PaymentBindCardAdyenResult extends PaymentBaseEntity {
}
