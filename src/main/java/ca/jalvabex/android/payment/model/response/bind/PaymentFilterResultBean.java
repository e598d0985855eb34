package ca.jalvabex.android.payment.model.response.bind;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * One filter group of ServerApi.getFilterList (the transaction log's filters).
 * No class in the tree reads or fills a field of it, so none is declared.
 */
public class PaymentFilterResultBean extends PaymentBaseEntity {
}
