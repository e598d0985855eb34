package ca.jalvabex.android.payment.model.response.pay;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * Answer of ServerApi.getAdyenPay3DsResult (the outcome of an Adyen 3DS payment).
 * No class in the tree reads or fills a field of it, so none is declared.
 */
public class PaymentAdyenPay3DsResultBean extends PaymentBaseEntity {
}
