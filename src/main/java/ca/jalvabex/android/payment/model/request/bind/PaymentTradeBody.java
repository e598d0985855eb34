package ca.jalvabex.android.payment.model.request.bind;

import ca.jalvabex.android.payment.net.base.usecase.PaymentBaseRequest;

import java.util.Map;

/**
 * Request body of ServerApi.getTransactionList (one page of a wallet card's transaction log), as
 * PaymentTradeVM fills it: the card, the page, and the filters chosen in the page's filter bar
 * (filter code -> chosen option ids). The JSON names are this class's field names; no other class
 * in the tree names them.
 */
public class PaymentTradeBody extends PaymentBaseRequest {

    public String cardId;
    public int pageNo;
    public int pageSize;
    public Map<String, Object> filter;

    public PaymentTradeBody(String cardId, int pageNo, int pageSize, Map<String, Object> filter) {
        this.cardId = cardId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.filter = filter;
    }
}
