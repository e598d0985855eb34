// Stand-in for Braintree Android v5 (com.braintreepayments.api:paypal), which no registry here
// serves: com.braintreepayments.api.paypal.PayPalLauncher.
package com.braintreepayments.api.paypal

import android.content.Intent
import androidx.activity.ComponentActivity

/**
 * Opens PayPal's browser flow and reads the return. No PayPal flow can be run from this build:
 * launch answers Failure, and a return never carries a result (NoResult).
 */
class PayPalLauncher {

    fun launch(
        activity: ComponentActivity,
        paymentAuthRequest: PayPalPaymentAuthRequest.ReadyToLaunch,
    ): PayPalPendingRequest =
        PayPalPendingRequest.Failure(Exception("PayPal is not available"))

    fun handleReturnToApp(
        pendingRequest: PayPalPendingRequest.Started,
        intent: Intent,
    ): PayPalPaymentAuthResult = PayPalPaymentAuthResult.NoResult
}
