package ca.jalvabex.android.payment.model.request.pay;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;
import java.util.Map;

/**
 * Request body of ServerApi.getPayChannelErrorMsg: what a pay channel reported when a payment
 * failed, with the session it belonged to, so the server can answer with the message to show.
 */
public class PaymentPayChannelErrorBody extends PaymentBaseEntity {

    public String errorCode;
    public String errorMessage;
    public String bizNo;
    public String pmcCode;
    public String txnNo;
    public String btTxnNo;
    public String sceneType;
    public String paymentRequestId;
    public String configId;
    /** channel details, e.g. the Stripe decline code, and the SDK call time */
    public Map<String, String> ext;

    public PaymentPayChannelErrorBody() {
    }

    public PaymentPayChannelErrorBody(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public PaymentPayChannelErrorBody(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
