package ca.jalvabex.android.payment.model.response.pay;

/**
 * What a payment context requests its method list with: the business data (the client secret of
 * the payment session), the order number and the scene. A new bean built on the previous one keeps
 * the previous values it is not given.
 */
public class PaymentRequireBean implements Cloneable {

    private String clientSecret;
    private String orderSN;
    private String sceneType;

    public PaymentRequireBean(String bizData, PaymentRequireBean previous) {
        this.clientSecret = bizData;
        if (previous != null) {
            this.orderSN = previous.orderSN;
            this.sceneType = previous.sceneType;
        }
    }

    public PaymentRequireBean(String bizData, String orderSN, String sceneType, PaymentRequireBean previous) {
        this(bizData, previous);
        if (orderSN != null) {
            this.orderSN = orderSN;
        }
        if (sceneType != null) {
            this.sceneType = sceneType;
        }
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getOrderSN() {
        return orderSN;
    }

    public String getSceneType() {
        return sceneType;
    }

    @Override
    public PaymentRequireBean clone() {
        try {
            return (PaymentRequireBean) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
