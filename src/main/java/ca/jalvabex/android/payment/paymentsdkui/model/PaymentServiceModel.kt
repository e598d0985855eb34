package ca.jalvabex.android.payment.paymentsdkui.model

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity

/**
 * Base of the data handed to a payment service action (for example the post-pay request).
 */
open class PaymentServiceModel : PaymentBaseEntity()
