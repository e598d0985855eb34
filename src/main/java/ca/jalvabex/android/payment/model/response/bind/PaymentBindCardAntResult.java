package ca.jalvabex.android.payment.model.response.bind;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * Answer of ServerApi.antBindCard: the bound card's id (empty while the card is not bound yet) and
 * the business number of the binding.
 */
public class PaymentBindCardAntResult extends PaymentBaseEntity {

    private String cardId;
    private String bizNo;

    public String getCardId() {
        return cardId;
    }

    public String getBizNo() {
        return bizNo;
    }
}
