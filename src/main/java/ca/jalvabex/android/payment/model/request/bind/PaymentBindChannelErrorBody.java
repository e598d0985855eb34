package ca.jalvabex.android.payment.model.request.bind;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * Request body of ServerApi.getBindChannelErrorMsg: what a bind channel (Adyen, Ant, Braintree)
 * reported when binding a card or account failed, so the server can answer with the message to
 * show.
 */
public class PaymentBindChannelErrorBody extends PaymentBaseEntity {

    public String errorCode;
    public String errorMessage;
    public String requestId;
    public String vaultingRequestId;
    public Integer configId;

    public PaymentBindChannelErrorBody() {
    }

    public PaymentBindChannelErrorBody(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
