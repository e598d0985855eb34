package ca.jalvabex.android.payment.model.response.bind;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

import java.util.List;

/**
 * One bound payment method on the manage page: its id (what the delete sends), its name and icon,
 * its type ("CARD" for a card), the card number and prefix, and the verifications the card still
 * needs (the first one's form is what the pre-authorisation page is opened with).
 */
public class PaymentBindPaymentMethod extends PaymentBaseEntity {

    // JSON name chosen as the unbind query names it (ServerApi.unbindPaymentMethod "cardId"); the tree never names it.
    public String cardId;

    public String name;
    public String icon;
    public String type;
    public String cardNo;
    public String cardNoPre;
    public List<Verification> verificationList;

    /**
     * A pending verification of the card; form is a JSON text (PaymentCardVerifyFormBean).
     */
    public static class Verification extends PaymentBaseEntity {
        public String form;
    }
}
