package ca.jalvabex.android.payment.model.response.auth;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * The Alipay authorisation form of a risk check (parsed from PaymentRiskAuthFormInfo.alipayFormInfo):
 * the params handed to the Alipay login, the texts of the dialog asking the user to authorise, and
 * the message the payment fails with when the user declines.
 */
public class PaymentAlipayFormInfo extends PaymentBaseEntity {

    public String authParams;
    public String title;
    public String msg;
    public String buttonCancel;
    public String buttonConfirm;
    public String cancelMsg;
}
