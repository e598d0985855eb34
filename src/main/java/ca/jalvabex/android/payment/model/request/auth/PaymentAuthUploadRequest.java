package ca.jalvabex.android.payment.model.request.auth;

import ca.jalvabex.android.payment.net.base.usecase.PaymentBaseRequest;

/**
 * Request body of the card authentication calls (ServerApi.uploadAuthInfo, submitAuthBefore,
 * submitAuth): the payment's txn with the risk authentication data (e.g. the ID card photo), or,
 * for the check before a card pre-authorisation, the card's number and prefix.
 */
public class PaymentAuthUploadRequest extends PaymentBaseRequest {

    private String txnNo;
    private PaymentRiskAuthInfo riskAuthInfo;
    private String cardNo;
    private String cardPreNo;

    public PaymentAuthUploadRequest() {
    }

    public PaymentAuthUploadRequest(String cardNo, String cardPreNo) {
        this.cardNo = cardNo;
        this.cardPreNo = cardPreNo;
    }

    public String getTxnNo() {
        return txnNo;
    }

    public void setTxnNo(String txnNo) {
        this.txnNo = txnNo;
    }

    public PaymentRiskAuthInfo getRiskAuthInfo() {
        return riskAuthInfo;
    }

    public void setRiskAuthInfo(PaymentRiskAuthInfo riskAuthInfo) {
        this.riskAuthInfo = riskAuthInfo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardPreNo() {
        return cardPreNo;
    }
}
