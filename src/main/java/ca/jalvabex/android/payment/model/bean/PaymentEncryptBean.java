package ca.jalvabex.android.payment.model.bean;

/**
 * The card data that is RSA-encrypted, as JSON, before it is sent to the server.
 */
public class PaymentEncryptBean {

    public String cardNo;
}
