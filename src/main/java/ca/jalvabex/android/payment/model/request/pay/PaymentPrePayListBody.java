/*
 * Request body for the pre-pay method list, carrying the client secret key, default card, scene
 * type, last selected card and biz number, Google Pay support, whether the user triggered the
 * request, and a trace id. Only the secret key and default card can be changed after construction,
 * and location stays null until setLocationParam is called.
 */
package ca.jalvabex.android.payment.model.request.pay;

import ca.jalvabex.android.payment.net.base.usecase.PaymentBaseRequest;

public class PaymentPrePayListBody extends PaymentBaseRequest {

    private String clientSecretKey;
    private String defaultCard;
    private String sceneType;
    private String lastSelectedCardId;
    private String lastSelectedBizNo;
    private boolean supportGooglePay;
    private boolean userTriggered;
    private String rTraceId;

    public String getrTraceId() {
        return rTraceId;
    }

    private Double locationLat;
    private Double locationLng;

    public String getClientSecretKey() {
        return clientSecretKey;
    }

    public void setClientSecretKey(String clientSecretKey) {
        this.clientSecretKey = clientSecretKey;
    }

    public String getDefaultCard() {
        return defaultCard;
    }

    public void setDefaultCard(String defaultCard) {
        this.defaultCard = defaultCard;
    }

    /**
     * Every constructor argument is stored as given, with no null checks or defaults.
     */
    public PaymentPrePayListBody(String clientSecretKey, String defaultCard, String sceneType,
                                 String lastSelectedCardId, String lastSelectedBizNo, boolean supportGooglePay, boolean userTriggered, String rTraceId) {
        this.clientSecretKey = clientSecretKey;
        this.defaultCard = defaultCard;
        this.sceneType = sceneType;
        this.lastSelectedBizNo = lastSelectedBizNo;
        this.lastSelectedCardId = lastSelectedCardId;
        this.supportGooglePay = supportGooglePay;
        this.userTriggered = userTriggered;
        this.rTraceId = rTraceId;
    }

    /**
     * Sets latitude and longitude as a pair, overwriting any earlier values.
     */
    public void setLocationParam(Double locationLat, Double locationLng) {
        this.locationLat = locationLat;
        this.locationLng = locationLng;
    }
}
