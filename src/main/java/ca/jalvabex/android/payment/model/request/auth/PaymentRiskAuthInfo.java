package ca.jalvabex.android.payment.model.request.auth;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * What the user supplied for the risk check the server asked for: the check's type, the card
 * photo (JSON) and/or the Alipay authorization.
 */
public class PaymentRiskAuthInfo extends PaymentBaseEntity {
    public String payAuthType;
    public String cardPhotoJson;
    public AlipayAuthInfo alipayAuthInfo;
}
