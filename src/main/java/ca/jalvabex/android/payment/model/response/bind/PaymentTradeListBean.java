package ca.jalvabex.android.payment.model.response.bind;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

import java.util.List;

/**
 * Answer of ServerApi.getTransactionList (one page of a wallet card's transaction log), as
 * PaymentTradeVM reads it: the page's transactions and whether more pages follow. The JSON names
 * are this class's field names; no other class in the tree names them.
 */
public class PaymentTradeListBean extends PaymentBaseEntity {

    public List<PaymentTradeInfoBean> list;
    public boolean hasMore;
}
