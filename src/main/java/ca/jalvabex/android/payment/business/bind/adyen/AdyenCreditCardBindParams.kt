package ca.jalvabex.android.payment.business.bind.adyen

import java.io.Serializable

/** The Adyen card binding's configuration from the card routing answer. */
class AdyenCreditCardBindParams : Serializable {
    var configId: Int? = null
}
