package ca.jalvabex.android.payment.model.request.bind;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * Request body of ServerApi.getTransactionList (a wallet card's transaction log).
 * No class in the tree reads or fills a field of it, so none is declared.
 */
public class PaymentTradeBody extends PaymentBaseEntity {
}
