package ca.jalvabex.android.payment.model.response.auth;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * One verification the user can choose on the card verification page: its icon, title and
 * description, its type (a pre-authorised card or an ID card) and its form as a JSON string,
 * parsed by type into PaymentCardVerifyFormBean or PaymentIDCardFormInfo.
 */
public class PaymentCardVerifyBean extends PaymentBaseEntity {

    private String icon;
    private String title;
    private String description;
    private String verificationType;
    private String form;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getVerificationType() {
        return verificationType;
    }

    public String getForm() {
        return form;
    }
}
