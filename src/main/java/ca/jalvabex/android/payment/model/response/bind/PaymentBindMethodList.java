package ca.jalvabex.android.payment.model.response.bind;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * Answer of ServerApi.getManagePaymentMethodList (the user's bound payment methods of a country), handed whole to the manage page.
 * No class in the tree reads or fills a field of it, so none is declared.
 */
public class PaymentBindMethodList extends PaymentBaseEntity {
}
