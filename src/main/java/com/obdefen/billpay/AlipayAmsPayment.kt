package com.obdefen.billpay

/**
 * Integrator-side Alipay AMS execution helpers, usable from an
 * [com.obdefen.billpay.RequestPaymentHandler] in an integrator app.
 */
object AlipayAmsPayment {
    private val ALLOWED_SCHEMES = setOf("https", "alipay", "alipays", "alipayhk")

    /**
     * Parses `payload.sdkParams` into a [AlipayAmsPayload], validates the URL scheme against
     * https/alipay/alipays/alipayhk
     * and tries the primary [AlipayAmsPayload.preferredUrl], falling back to
     * [AlipayAmsPayload.webFallbackUrl]. [openExternal] must launch the URL and return `true` if
     * it was handled.
     */
    suspend fun invoke(
        params: RequestPaymentParams,
        openExternal: suspend (String) -> Boolean,
    ): RequestPaymentResult {
        val payload = AlipayAmsPayload.parse(params.payload.sdkParams)
            ?: return RequestPaymentResult(PaymentInvokeStatus.INVOKED_FAILED)

        val primary = payload.preferredUrl()
        // The scheme check runs before openExternal, so a disallowed URL is never launched.
        if (primary != null && isSchemeAllowed(primary) && openExternal(primary)) {
            return RequestPaymentResult(PaymentInvokeStatus.INVOKED_OK)
        }

        val fallback = payload.webFallbackUrl()
        // Skipped when equal to the primary URL, so a rejected or unhandled URL is never launched
        // twice.
        if (fallback != null && fallback != primary && isSchemeAllowed(fallback) &&
            openExternal(fallback)
        ) {
            return RequestPaymentResult(PaymentInvokeStatus.INVOKED_OK)
        }

        return RequestPaymentResult(PaymentInvokeStatus.INVOKED_FAILED)
    }

    fun isSchemeAllowed(url: String): Boolean {
        val scheme = url.substringBefore("://", missingDelimiterValue = "").lowercase()
        return scheme in ALLOWED_SCHEMES
    }
}
