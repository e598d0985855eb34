package ca.jalvabex.android.payment.model.request.bind;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * Request body of ServerApi.antBindCard: the Ant (Alipay+) vaulting request whose bound card is
 * asked for.
 */
public class PaymentCreditCardAntBody extends PaymentBaseEntity {

    public String configId;
    public String vaultingRequestId;

    public PaymentCreditCardAntBody(String configId, String vaultingRequestId) {
        this.configId = configId;
        this.vaultingRequestId = vaultingRequestId;
    }
}
