package ca.jalvabex.android.payment.model.request.auth;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * The Alipay authorization result sent back for a risk check.
 */
public class AlipayAuthInfo extends PaymentBaseEntity {
    public String authResult;
}
