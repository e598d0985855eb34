package ca.jalvabex.android.payment.model.response.auth;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * Answer of ServerApi.submitAuthBefore / submitAuth: the id of the card pre-authorisation the
 * pre-auth page continues with.
 */
public class PaymentPreAuthCardSubmitBean extends PaymentBaseEntity {

    public String authorizeId;
}
