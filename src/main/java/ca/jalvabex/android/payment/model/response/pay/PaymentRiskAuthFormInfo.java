package ca.jalvabex.android.payment.model.response.pay;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * The risk check the server asks for before a payment can go on (PaymentPayData.riskAuthFormInfo):
 * which check, the transaction it is for, and the channel's form data.
 */
public class PaymentRiskAuthFormInfo extends PaymentBaseEntity {
    public String payAuthType;
    /** set by the pay page to the transaction being paid */
    public String txnNo;
    /** Alipay's authorization form, read as PaymentAlipayFormInfo */
    public Object alipayFormInfo;
}
