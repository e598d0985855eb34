package ca.jalvabex.android.payment.model.response.pay;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * Answer of ServerApi.getPayChannelErrorMsg: the message to show for a failed payment and, when
 * the server asks for a risk authentication first (code 101001), the form of that authentication.
 */
public class PaymentPayChannelErrorData extends PaymentBaseEntity {

    public String errorMessage;
    public PaymentRiskAuthFormInfo riskAuthFormInfo;
}
