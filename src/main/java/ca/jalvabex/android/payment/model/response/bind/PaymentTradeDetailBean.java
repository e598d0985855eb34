package ca.jalvabex.android.payment.model.response.bind;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * One detail line of a transaction (PaymentTradeInfoBean.tradeDetailList): what it is and its
 * amount.
 */
public class PaymentTradeDetailBean extends PaymentBaseEntity {

    public String detailTitle;
    public String detailAmount;
}
