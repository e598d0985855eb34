package ca.jalvabex.android.payment.model.response.auth;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * The form of a card verification (parsed from PaymentBindPaymentMethod.Verification.form), with
 * the card's number and prefix the manage page copies in before opening the pre-authorisation.
 * The form's own fields are read by no class in the tree, so none is declared.
 */
public class PaymentCardVerifyFormBean extends PaymentBaseEntity {

    public String cardNo;
    public String cardPre;
    /**
     * Set by the client on the parsed form, so the receiver knows which verification flow it came
     * from.
     */
    private String authType;

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }
}
