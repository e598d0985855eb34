package ca.jalvabex.android.payment.model.response.bind;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * Answer of the Braintree bindings: the bound card's id and the business number of the binding.
 */
public class PaymentBindCardBraintreeResult extends PaymentBaseEntity {

    private String cardId;
    private String bizNo;

    public String getCardId() {
        return cardId;
    }

    public String getBizNo() {
        return bizNo;
    }
}
