package com.ca.jalvabex.customer.business.confirmOrder.manager

import android.content.Context
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.manager.CacheManager
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.library.pay.googlepay.GooglePayEnvironment
import org.json.JSONArray
import org.json.JSONObject

/**
 * Google Pay for the older checkout: whether the device can pay with it (kept in [CacheManager]
 * for the pay-type lists), its payments client, and the payment request (card payments, tokenized
 * through Stripe with the app's Stripe key).
 */
object GooglePayHelper {

    private val ALLOWED_CARD_NETWORKS = JSONArray(listOf("AMEX", "DISCOVER", "MASTERCARD", "VISA"))
    private val ALLOWED_AUTH_METHODS = JSONArray(listOf("PAN_ONLY", "CRYPTOGRAM_3DS"))

    private fun baseRequest(): JSONObject = JSONObject()
        .put("apiVersion", 2)
        .put("apiVersionMinor", 0)

    private fun baseCardPaymentMethod(): JSONObject = JSONObject()
        .put("type", "CARD")
        .put(
            "parameters", JSONObject()
                .put("allowedAuthMethods", ALLOWED_AUTH_METHODS)
                .put("allowedCardNetworks", ALLOWED_CARD_NETWORKS)
        )

    private fun cardPaymentMethod(): JSONObject = baseCardPaymentMethod()
        .put(
            "tokenizationSpecification", JSONObject()
                .put("type", "PAYMENT_GATEWAY")
                .put(
                    "parameters", JSONObject()
                        .put("gateway", "stripe")
                        .put("stripe:version", "2018-10-31")
                        .put("stripe:publishableKey", FTApplication.getConfig()?.stripeKey ?: "")
                )
        )

    /**
     * Asks Google Pay whether this device can pay with a card, and stores the answer; until it
     * arrives, and when the check fails, Google Pay counts as not available.
     */
    fun isSupportGooglePay(context: Context) {
        val appContext = context.applicationContext
        CacheManager.setIsSupportGooglePay(appContext, false)
        val request = baseRequest()
            .put("allowedPaymentMethods", JSONArray().put(baseCardPaymentMethod()))
        getGooglePayPaymentClient(appContext, GooglePayEnvironment.PRODUCTION)
            .isReadyToPay(IsReadyToPayRequest.fromJson(request.toString()))
            .addOnCompleteListener { task ->
                val isReady = task.isSuccessful && task.result == true
                CacheManager.setIsSupportGooglePay(appContext, isReady)
            }
    }

    fun getGooglePayPaymentClient(context: Context, environment: GooglePayEnvironment?): PaymentsClient {
        val walletEnvironment = if (environment == GooglePayEnvironment.TEST) {
            WalletConstants.ENVIRONMENT_TEST
        } else {
            WalletConstants.ENVIRONMENT_PRODUCTION
        }
        val options = Wallet.WalletOptions.Builder()
            .setEnvironment(walletEnvironment)
            .build()
        return Wallet.getPaymentsClient(context, options)
    }

    /**
     * The request for paying [price] (a decimal amount) in [currencyCode] by card.
     */
    fun getCreatePaymentDataRequestJson(context: Context, price: String, currencyCode: String?): JSONObject {
        val transactionInfo = JSONObject()
            .put("totalPrice", price)
            .put("totalPriceStatus", "FINAL")
            .put("currencyCode", currencyCode ?: "")
        val merchantInfo = JSONObject()
            .put("merchantName", context.applicationInfo.loadLabel(context.packageManager).toString())
        return baseRequest()
            .put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod()))
            .put("transactionInfo", transactionInfo)
            .put("merchantInfo", merchantInfo)
    }
}
