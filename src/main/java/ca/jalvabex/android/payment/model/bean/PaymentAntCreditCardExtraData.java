package ca.jalvabex.android.payment.model.bean;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * Extra card details submitted with an Antom card binding: the billing zip code. It is passed to
 * the Antom SDK as JSON only when a zip code is present.
 */
public class PaymentAntCreditCardExtraData extends PaymentBaseEntity {

    private String zipCode;

    public PaymentAntCreditCardExtraData(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getZipCode() {
        return zipCode;
    }
}
