package ca.jalvabex.android.payment.business.pay.adyen

import com.adyen.checkout.core.Environment

/**
 * The Adyen environment named by the payment service (TEST, EUROPE, UNITED_STATES, AUSTRALIA,
 * INDIA or APSE, in any case). The names are taken from Adyen's environments, as the service's
 * values are not in the tree; an unknown or missing name gives TEST, so nothing is charged live
 * by mistake.
 */
fun String?.getAdyenEnvironment(): Environment {
    return when (this?.uppercase()) {
        "EUROPE" -> Environment.EUROPE
        "UNITED_STATES" -> Environment.UNITED_STATES
        "AUSTRALIA" -> Environment.AUSTRALIA
        "INDIA" -> Environment.INDIA
        "APSE" -> Environment.APSE
        else -> Environment.TEST
    }
}

@JvmName("getAdyenEnvironmentOf")
fun getAdyenEnvironment(adyenEnv: String?): Environment = adyenEnv.getAdyenEnvironment()
