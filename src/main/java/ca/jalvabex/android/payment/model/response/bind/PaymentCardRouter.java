package ca.jalvabex.android.payment.model.response.bind;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * Answer of ServerApi.getPaymentCardRouter (which card binding flow a country uses).
 * No class in the tree reads or fills a field of it, so none is declared.
 */
public class PaymentCardRouter extends PaymentBaseEntity {
}
