package ca.jalvabex.android.payment.model.response.pay;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * The group a payment method is listed under.
 */
public class PaymentMethodConfig extends PaymentBaseEntity {
}
