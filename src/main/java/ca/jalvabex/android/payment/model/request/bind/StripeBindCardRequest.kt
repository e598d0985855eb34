/*
 * Collects the body of the Stripe bind-card call through the steps of StripeBindCardRequestDsl.
 * Each step writes one group of fields and returns the same object through apply. Steps can
 * therefore be chained, and calling a step again overwrites the values it set before.
 * stripeBindCardRequest creates an empty request and runs a block on it.
 */
package ca.jalvabex.android.payment.model.request.bind

/**
 * Body of ServerApi.stripeBindCardV2, filled through [StripeBindCardRequestDsl]; unset parts stay
 * null and are left out of the JSON.
 */
class StripeBindCardRequest : StripeBindCardRequestDsl {
    var requestId: String? = null
    var cardCiphertext: String? = null
    var scannedCardCiphertext: String? = null
    var expMonth: String? = null
    var expYear: String? = null
    var iin: String? = null
    var last4: String? = null
    var brandName: String? = null
    var issuerCountry: String? = null
    var nonceFromClient: String? = null
    var configId: Int? = null
    var billingPostalCode: String? = null
    var origin: String? = null
    var clientSecretKey: String? = null
    var txnNo: String? = null
    var stripeSdkResult: SdkResult? = null
    var retryTimes: Int? = null

    /**
     * Groups the Stripe SDK's outcome so it is sent as one nested object instead of four separate
     * fields.
     */
    data class SdkResult(
        val success: Boolean?,
        val errorCode: String?,
        val errorMessage: String?,
        val errorExt: Map<String, String>?,
    )

    override fun traceInfo(requestId: String?) = apply { this.requestId = requestId }

    /**
     * This step requires a non-null cardCiphertext, while the scanned ciphertext may be null.
     */
    override fun encryptedCardInfo(cardCiphertext: String, scannedCardCiphertext: String?) = apply {
        this.cardCiphertext = cardCiphertext
        this.scannedCardCiphertext = scannedCardCiphertext
    }

    /**
     * Expiry month and year are required here; the other card details may be null.
     */
    override fun cardInfo(expMonth: String, expYear: String, iin: String?, last4: String?, brandName: String?, issuerCountry: String?) = apply {
        this.expMonth = expMonth
        this.expYear = expYear
        this.iin = iin
        this.last4 = last4
        this.brandName = brandName
        this.issuerCountry = issuerCountry
    }

    override fun bindToken(nonceFromClient: String?, configId: Int?) = apply {
        this.nonceFromClient = nonceFromClient
        this.configId = configId
    }

    /**
     * The assignment targets the property; the function with the same name is not assignable.
     */
    override fun billingPostalCode(postalCode: String?) = apply { billingPostalCode = postalCode }

    override fun origin(origin: String?) = apply { this.origin = origin }

    override fun orderInfo(clientSecretKey: String?, txnNo: String?) = apply {
        this.clientSecretKey = clientSecretKey
        this.txnNo = txnNo
    }

    /**
     * Each call builds a new SdkResult, so calling again replaces the whole result, including any
     * field now passed as null.
     */
    override fun stripeSdkResult(success: Boolean?, errorCode: String?, errorMessage: String?, errorExt: Map<String, String>?) = apply {
        stripeSdkResult = SdkResult(success, errorCode, errorMessage, errorExt)
    }

    override fun retryTimes(retryTimes: Int?) = apply { this.retryTimes = retryTimes }
}

/**
 * For example, stripeBindCardRequest { traceInfo(id); retryTimes(1) } gives a request where only
 * requestId and retryTimes are set.
 */
fun stripeBindCardRequest(block: StripeBindCardRequestDsl.() -> Unit): StripeBindCardRequest =
    StripeBindCardRequest().apply(block)
