package ca.jalvabex.android.payment.net.base.usecase;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * Base of the payment SDK's request bodies (the type its net use cases take).
 */
public class PaymentBaseRequest extends PaymentBaseEntity {
}
