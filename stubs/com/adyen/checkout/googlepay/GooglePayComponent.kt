// Stand-in for Adyen Checkout 5.8 (com.adyen.checkout:googlepay), which no registry here serves at that version
// (only 4.8.0, with another package layout): com.adyen.checkout.googlepay.GooglePayComponent and its PROVIDER.
package com.adyen.checkout.googlepay

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import com.adyen.checkout.components.core.ComponentAvailableCallback
import com.adyen.checkout.components.core.ComponentCallback
import com.adyen.checkout.components.core.ComponentError
import com.adyen.checkout.components.core.PaymentMethod

/**
 * Adyen's Google Pay component. Neither Adyen nor the Google Pay wallet can be reached from this
 * build: the provider answers that Google Pay is not available, and a component that is started
 * anyway reports an error, never a token.
 */
class GooglePayComponent private constructor(
    val paymentMethod: PaymentMethod,
    val configuration: GooglePayConfiguration,
    private val callback: ComponentCallback<GooglePayComponentState>,
) {

    fun startGooglePayScreen(activity: Activity, requestCode: Int) {
        reportNotAvailable()
    }

    fun handleActivityResult(resultCode: Int, data: Intent?) {
        reportNotAvailable()
    }

    fun submit() {
        reportNotAvailable()
    }

    private fun reportNotAvailable() {
        mainHandler.post { callback.onError(ComponentError(Exception(NOT_AVAILABLE))) }
    }

    /** Creates Google Pay components and checks whether Google Pay can be used. */
    class Provider internal constructor() {

        fun isAvailable(
            application: Application,
            paymentMethod: PaymentMethod,
            configuration: GooglePayConfiguration,
            callback: ComponentAvailableCallback,
        ) {
            mainHandler.post { callback.onAvailabilityResult(false, paymentMethod) }
        }

        fun get(
            activity: ComponentActivity,
            paymentMethod: PaymentMethod,
            configuration: GooglePayConfiguration,
            callback: ComponentCallback<GooglePayComponentState>,
        ): GooglePayComponent = GooglePayComponent(paymentMethod, configuration, callback)
    }

    companion object {
        private const val NOT_AVAILABLE = "Google Pay is not available"

        private val mainHandler = Handler(Looper.getMainLooper())

        @JvmField
        val PROVIDER = Provider()
    }
}
