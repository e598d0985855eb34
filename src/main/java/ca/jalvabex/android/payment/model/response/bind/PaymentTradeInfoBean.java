package ca.jalvabex.android.payment.model.response.bind;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

import java.util.List;

/**
 * One transaction of a wallet card's transaction log: title, time, amount, the expiry of what it
 * added (if any) and its itemised details.
 */
public class PaymentTradeInfoBean extends PaymentBaseEntity {

    public String tradeTitle;
    public String tradeTime;
    public String tradeAmount;
    public String expiryTime;
    public List<PaymentTradeDetailBean> tradeDetailList;
    /**
     * Whether the list shows the details of this transaction; page state, not sent by the server.
     */
    public transient boolean isExpand;

    public String getTradeTitle() {
        return tradeTitle;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public String getExpiryTime() {
        return expiryTime;
    }
}
