package ca.jalvabex.android.payment.model.response.bind;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * Answer of ServerApi.getCardBinInfo: the issuing country of a card number's BIN (ISO 3166
 * alpha-2, none when unknown) and the postal code of the order being paid, if any.
 */
public class PaymentCardBinInfo extends PaymentBaseEntity {

    public String issuerCountry;
    public String orderZipCode;
}
