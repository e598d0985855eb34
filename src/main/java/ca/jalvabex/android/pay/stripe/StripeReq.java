package ca.jalvabex.android.pay.stripe;

import ca.jalvabex.android.pay.base.BaseReq;

/**
 * A Stripe confirmation: the publishable key, the client secret of the PaymentIntent or
 * SetupIntent the backend created, and for a subscription the payment method to attach.
 */
public class StripeReq extends BaseReq {

    private String appKey;
    private String clientSecret;
    private String paymentMethod;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }
}
