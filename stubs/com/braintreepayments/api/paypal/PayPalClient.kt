// Stand-in for Braintree Android v5 (com.braintreepayments.api:paypal), which no registry here
// serves: com.braintreepayments.api.paypal.PayPalClient.
package com.braintreepayments.api.paypal

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper

/**
 * The PayPal client for one client token. Braintree's gateway can't be reached from this build:
 * createPaymentAuthRequest answers Failure and tokenize answers Cancel, so no account is ever
 * vaulted and no payment passes.
 */
class PayPalClient(
    context: Context,
    val authorization: String,
    val appLinkReturnUrl: Uri?,
    val deepLinkFallbackUrlScheme: String? = null,
) {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun createPaymentAuthRequest(
        context: Context,
        payPalRequest: PayPalVaultRequest,
        callback: (PayPalPaymentAuthRequest) -> Unit,
    ) {
        mainHandler.post {
            callback(PayPalPaymentAuthRequest.Failure(Exception("PayPal is not available")))
        }
    }

    fun tokenize(
        paymentAuthResult: PayPalPaymentAuthResult.Success,
        callback: (PayPalResult) -> Unit,
    ) {
        mainHandler.post { callback(PayPalResult.Cancel) }
    }
}
