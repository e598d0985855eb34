/*
 * Asks Google Pay, through init, whether the device is ready to pay by card, and publishes the
 * answer as LiveData. The request uses API version 2.0, the auth methods PAN_ONLY and
 * CRYPTOGRAM_3DS, and four card networks, against the production wallet environment. Observers see
 * STATE_UNKNOWN until the task completes, then one STATE_SUPPORTED or STATE_UNSUPPORTED for each
 * init call.
 */
package ca.jalvabex.android.payment.business.pay.methods.google

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants

import org.json.JSONArray
import org.json.JSONObject

/**
 * Whether this device can pay with Google Pay, asked once when the payment SDK starts.
 * [supportState] holds 1 when Google Pay answered ready, 0 when it answered not ready or the
 * check failed, and -1 until the answer arrives.
 */
class GooglePayCheck private constructor() {

    /**
     * Starts at STATE_UNKNOWN so observers can tell "not answered yet" apart from "not supported".
     */
    private val supportStateLive = MutableLiveData(STATE_UNKNOWN)

    val supportState: LiveData<Int>
        get() = supportStateLive

    fun init(application: Application) {
        val request = JSONObject()
            .put("apiVersion", 2)
            .put("apiVersionMinor", 0)
            .put(
                "allowedPaymentMethods", JSONArray().put(
                    JSONObject()
                        .put("type", "CARD")
                        .put(
                            "parameters", JSONObject()
                                .put("allowedAuthMethods", JSONArray(listOf("PAN_ONLY", "CRYPTOGRAM_3DS")))
                                .put("allowedCardNetworks", JSONArray(listOf("AMEX", "DISCOVER", "MASTERCARD", "VISA")))
                        )
                )
            )
        val options = Wallet.WalletOptions.Builder()
            .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
            .build()
        Wallet.getPaymentsClient(application, options)
            .isReadyToPay(IsReadyToPayRequest.fromJson(request.toString()))
            .addOnCompleteListener { task ->
                val isReady = task.isSuccessful && task.result == true
                // A failed task and a false result both give STATE_UNSUPPORTED, so observers
                // cannot tell an error from a no. postValue may be called from any thread.
                supportStateLive.postValue(if (isReady) STATE_SUPPORTED else STATE_UNSUPPORTED)
            }
    }

    companion object {
        const val STATE_UNKNOWN = -1
        const val STATE_UNSUPPORTED = 0
        const val STATE_SUPPORTED = 1

        /**
         * Created on the first getInstance call. Kotlin's lazy is synchronized by default, so
         * there is one instance per process.
         */
        private val sInstance by lazy { GooglePayCheck() }

        @JvmStatic
        fun getInstance(): GooglePayCheck = sInstance
    }
}
