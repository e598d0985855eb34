package ca.jalvabex.android.payment.business.pay.adyen

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * What the Adyen Google Pay page needs for one payment: the Adyen payment methods answer (JSON),
 * the Adyen environment and client key, the amount (minor units) and its currency, the country,
 * the merchant account the payment goes to, and the merchant name and id shown by Google Pay.
 */
@Parcelize
data class AdyenAGooglePayParams(
    val paymentMethods: String? = null,
    val adyenEnv: String? = null,
    val clientKey: String? = null,
    val currency: String? = null,
    val amount: Long? = null,
    val country: String? = null,
    val gatewayMerchantId: String? = null,
    val title: String? = null,
    val merchantIdentifier: String? = null,
) : Parcelable
