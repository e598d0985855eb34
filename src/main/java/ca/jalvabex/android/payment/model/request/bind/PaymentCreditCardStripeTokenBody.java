/*
 * Request body that ServerApi.stripeBindCard posts to the wallet Stripe card endpoint, carrying
 * encrypted card data and client-side values as public fields.
 */
package ca.jalvabex.android.payment.model.request.bind;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * 绑卡 stripe 请求
 *
 */
public class PaymentCreditCardStripeTokenBody extends PaymentBaseEntity {


    public String configId;
    public String cardCiphertext;
    public String nonceFromClient;
    /**
     * 扫描卡后返回的卡密文
     */
    public String scannedCardCiphertext;

}
