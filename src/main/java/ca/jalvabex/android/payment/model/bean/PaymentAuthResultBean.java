package ca.jalvabex.android.payment.model.bean;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * How a credit authorisation page ended, handed back to the pay page in the result Intent: the
 * auth state ("IDCARD_FINISH", "CANCEL" ...) and, for a finished ID-card check, the card auth type
 * it was made for.
 */
public class PaymentAuthResultBean extends PaymentBaseEntity {

    public String authState;
    public String cardAuthType;

    public PaymentAuthResultBean(String authState) {
        this.authState = authState;
    }
}
