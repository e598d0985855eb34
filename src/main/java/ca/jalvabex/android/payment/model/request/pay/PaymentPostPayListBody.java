/*
 * Request body for the post-pay method list. The constructor fixes the transaction number, default
 * card, chosen payment methods, last added biz number, Google Pay support flag and trace id, and
 * only rTraceId can be read back. Location coordinates start null and are filled later by
 * setLocationParam.
 */
package ca.jalvabex.android.payment.model.request.pay;

import ca.jalvabex.android.payment.net.base.usecase.PaymentBaseRequest;

import java.util.List;

public class PaymentPostPayListBody extends PaymentBaseRequest {

    private String txnNo;
    private String defaultCard;
    private List<PaymentPayBody.PaymentMethod> paymentMethods;
    private String lastAddBizNo;
    private boolean supportGooglePay;
    private String rTraceId;

    public String getrTraceId() {
        return rTraceId;
    }

    private Double locationLat;
    private Double locationLng;
    public PaymentPostPayListBody(String txnNo, String defaultCard, List<PaymentPayBody.PaymentMethod> paymentMethods, String lastAddBizNo, boolean supportGooglePay, String rTraceId) {
        this.txnNo = txnNo;
        this.defaultCard = defaultCard;
        this.paymentMethods = paymentMethods;
        this.lastAddBizNo = lastAddBizNo;
        this.supportGooglePay = supportGooglePay;
        this.rTraceId = rTraceId;
    }

    /**
     * Both coordinates are replaced together; passing nulls clears them.
     */
    public void setLocationParam(Double locationLat, Double locationLng) {
        this.locationLat = locationLat;
        this.locationLng = locationLng;
    }
}
