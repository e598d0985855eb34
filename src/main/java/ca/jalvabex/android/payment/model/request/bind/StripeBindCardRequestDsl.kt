/*
 * Declares the chainable steps for filling in a card-binding request. Each method returns the same
 * builder type, so calls can be strung together to set the trace id, encrypted and plain card
 * details, nonce token, postal code, origin, order identifiers, Stripe SDK outcome and retry
 * count.
 */
package ca.jalvabex.android.payment.model.request.bind

@StripeBindCardRequestAnnotation
interface StripeBindCardRequestDsl {

    fun traceInfo(
        requestId: String?
    ): StripeBindCardRequestDsl

    fun encryptedCardInfo(
        cardCiphertext: String,
        scannedCardCiphertext: String? = null
    ): StripeBindCardRequestDsl

    fun cardInfo(
        expMonth: String,
        expYear: String,
        iin: String?,
        last4: String?,
        brandName: String?,
        issuerCountry: String?
    ): StripeBindCardRequestDsl

    fun bindToken(
        nonceFromClient: String?,
        configId: Int?
    ): StripeBindCardRequestDsl

    fun billingPostalCode(
        postalCode: String?
    ): StripeBindCardRequestDsl

    fun origin(
        origin: String?
    ): StripeBindCardRequestDsl

    fun orderInfo(
        clientSecretKey: String?,
        txnNo: String?
    ): StripeBindCardRequestDsl

    /**
     * errorExt defaults to null, so callers that report a plain success or error need not pass
     * extra detail.
     */
    fun stripeSdkResult(
        success: Boolean?,
        errorCode: String?,
        errorMessage: String?,
        errorExt: Map<String, String>? = null
    ): StripeBindCardRequestDsl

    fun retryTimes(
        retryTimes: Int?
    ): StripeBindCardRequestDsl
}
