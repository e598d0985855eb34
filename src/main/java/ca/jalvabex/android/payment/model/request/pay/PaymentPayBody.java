package ca.jalvabex.android.payment.model.request.pay;

import java.util.List;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;
import ca.jalvabex.android.payment.model.request.auth.PaymentRiskAuthInfo;
import ca.jalvabex.android.payment.net.base.usecase.PaymentBaseRequest;

/**
 * Body of the pay-session request: the txn, the chosen methods, the recommendation and scene the
 * choice came from, the web user agent, and the risk-check answer when one was asked for.
 */
public class PaymentPayBody extends PaymentBaseRequest {

    public String txnNo;
    public List<PaymentMethod> paymentMethods;
    public String recommendHistoryId;
    public String sceneType;
    public String webUserAgent;
    public String riskAuthErrorMessage;
    public PaymentRiskAuthInfo riskAuthInfo;
    /** the device's position when it could be read; null otherwise */
    public Double locationLat;
    public Double locationLng;

    public PaymentPayBody(String txnNo, List<PaymentMethod> paymentMethods, String recommendHistoryId,
                          String sceneType, String webUserAgent) {
        this.txnNo = txnNo;
        this.paymentMethods = paymentMethods;
        this.recommendHistoryId = recommendHistoryId;
        this.sceneType = sceneType;
        this.webUserAgent = webUserAgent;
    }

    /**
     * One method paying part (or all) of the txn; payAmount in the SDK's integer amount units.
     */
    public static class PaymentMethod extends PaymentBaseEntity {
        private final String bizNo;
        private final String cardId;
        private final int payAmount;
        private final String feeId;

        public PaymentMethod(String bizNo, String cardId, int payAmount, String feeId) {
            this.bizNo = bizNo;
            this.cardId = cardId;
            this.payAmount = payAmount;
            this.feeId = feeId;
        }

        public String getBizNo() {
            return bizNo;
        }

        public String getCardId() {
            return cardId;
        }

        public int getPayAmount() {
            return payAmount;
        }

        public String getFeeId() {
            return feeId;
        }
    }
}
