package ca.jalvabex.android.payment.business.bind.braintree_v2

import com.braintreepayments.api.paypal.PayPalPendingRequest

/** The PayPal flow started last, kept until the app is resumed from the browser. */
object BraintreeCacheData {
    @JvmStatic
    var cachePaypalPendingRequest: PayPalPendingRequest.Started? = null

    @JvmStatic
    fun clearPaypalPendingRequest() {
        cachePaypalPendingRequest = null
    }
}
