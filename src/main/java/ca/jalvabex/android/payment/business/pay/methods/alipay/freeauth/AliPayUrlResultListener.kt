package ca.jalvabex.android.payment.business.pay.methods.alipay.freeauth

/**
 * Outcome of opening Alipay's free-auth (subscription) page from AlipayAuthSubscriptionUtil: the
 * user came back after the page was opened, or the page could not be opened.
 */
interface AliPayUrlResultListener {
    fun onFreeAuthSuccess()

    fun onFreeAuthFailed(e: Exception)
}
