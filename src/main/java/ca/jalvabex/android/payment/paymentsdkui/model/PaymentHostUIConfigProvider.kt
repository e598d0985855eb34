package ca.jalvabex.android.payment.paymentsdkui.model

import androidx.annotation.ColorInt

/**
 * How the host app wants the payment pages drawn. Every value has a default, so a host overrides
 * only what it changes.
 */
abstract class PaymentHostUIConfigProvider {

    /**
     * Colour of the payment pages' main buttons; null keeps the SDK's own.
     */
    @ColorInt
    open fun getPrimaryColor(): Int? = null
}
