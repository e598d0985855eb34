package ca.jalvabex.android.payment.model.response.bind;

import java.util.List;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * Answer of ServerApi.stripeBindCardV2: the bound card, or why it was not bound (a message and the
 * fields it concerns).
 */
public class StripeBindCardResultData extends PaymentBaseEntity {

    public Boolean success;
    public String cardId;
    public String bizNo;
    public String errorMsg;
    public List<ErrorModule> errorModules;

    public static class ErrorModule extends PaymentBaseEntity {
        /** CARD_NUMBER, EXPIRY, CVV or POSTAL_CODE */
        public String module;
        public String msg;
    }
}
