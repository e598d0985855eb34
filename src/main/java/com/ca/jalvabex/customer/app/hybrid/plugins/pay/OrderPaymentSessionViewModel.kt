/*
 * Keeps one PaymentPrePayService per ViewModel instance. It is made on first use and reused by
 * every later call. With the default factory, that first call needs a non-null activity, or
 * requireNotNull throws. The factory-taking constructor replaces this with a factory that ignores
 * the activity.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.pay

import android.util.Log

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentPrePayService

class OrderPaymentSessionViewModel : ViewModel {

    private var prePayService: PaymentPrePayService? = null
    private var serviceFactory: (FragmentActivity?) -> PaymentPrePayService = { activity ->
        FTPaymentSDK.with(requireNotNull(activity)).createPaymentPrePayService()
    }

    constructor() : super()

    constructor(factory: () -> PaymentPrePayService) : this() {
        this.serviceFactory = { factory() }
    }

    fun getOrCreateService(activity: FragmentActivity? = null): PaymentPrePayService {
        // Later calls return the cached service and ignore their activity argument. After the
        // first creation, a null activity is therefore harmless.
        return prePayService ?: serviceFactory(activity).also {
            prePayService = it
            // The log is skipped when activity is null.
            if (activity != null) {
                Log.i(
                    TAG,
                    "create activity=${System.identityHashCode(activity)} viewModel=${
                        System.identityHashCode(this)
                    } service=${System.identityHashCode(it)}"
                )
            }
        }
    }

    fun getPaymentClientMetadata(activity: FragmentActivity? = null): String? {
        return getOrCreateService(activity).getPaymentClientMetaData()
    }

    fun getCurrentRequestPayment(activity: FragmentActivity? = null): RequestPayment {
        val service = getOrCreateService(activity)
        // Both fields are read from the same cached service.
        return RequestPayment(
            bizNo = service.getPaymentType(),
            clientMetadata = service.getPaymentClientMetaData()
        )
    }

    private companion object {
        const val TAG = "OrderPaymentSession"
    }

    data class RequestPayment(
        val bizNo: String?,
        val clientMetadata: String?,
    )
}
