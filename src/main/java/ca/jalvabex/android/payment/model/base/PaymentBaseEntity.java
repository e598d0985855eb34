package ca.jalvabex.android.payment.model.base;

import java.io.Serializable;

/**
 * Base of the payment SDK's request and response models, so each can be passed in an Intent or
 * Bundle as a Serializable.
 */
public class PaymentBaseEntity implements Serializable {
}
