package ca.jalvabex.android.payment.model.response.bind;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * Answer of ServerApi.getTransactionList (one page of a wallet card's transaction log).
 * No class in the tree reads or fills a field of it, so none is declared.
 */
public class PaymentTradeListBean extends PaymentBaseEntity {
}
