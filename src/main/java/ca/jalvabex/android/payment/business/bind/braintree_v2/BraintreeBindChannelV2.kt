/*
 * Binds a payment method through Braintree by first fetching a client token, then building a
 * CardClient and collecting device data, and only then handing control to the subclass.
 * initBraintreeClient asks PaymentBraintreeControl for the token. The token callback creates the
 * client and a DataCollector. The collector's success stores braintreeDeviceData and then calls
 * the abstract braintreeClientInitSuccess hook. The token callback's error path and the
 * collector's failure path report through setAddPaymentMethodResult. Subclasses share
 * braintreeClient and braintreeDeviceData, and can rely on the device data being set before the
 * hook runs.
 */
package ca.jalvabex.android.payment.business.bind.braintree_v2

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.payment.business.bind.AbsPaymentMethod
import ca.jalvabex.android.payment.business.control.PaymentBraintreeControl
import ca.jalvabex.android.payment.model.bean.PaymentAddPaymentMethodState
import ca.jalvabex.android.payment.model.request.bind.PaymentBindChannelErrorBody

import com.braintreepayments.api.card.CardClient
import com.braintreepayments.api.datacollector.DataCollector
import com.braintreepayments.api.datacollector.DataCollectorRequest
import com.braintreepayments.api.datacollector.DataCollectorResult

/**
 * Description : BraintreeBindChannel
 */
abstract class BraintreeBindChannelV2<T> : AbsPaymentMethod<T>() {

    /**
     * Set only when a non-blank token arrives, and stays null if configId is null or the token
     * request fails.
     */
    protected var braintreeClient: CardClient? = null

    /**
     * Stays empty until device data collection succeeds, and subclasses send this value to the
     * server with the nonce.
     */
    protected var braintreeDeviceData: String = ""

    /**
     * 初始化braintreeClient
     */
    protected fun initBraintreeClient(
        configId: Int?,
        clientIdentifier: String?
    ) {
        // Without a config id, no token is requested and no result of any kind is reported to the
        // caller.
        if (configId == null) return

        PaymentBraintreeControl.getInstance().getPaymentBraintreeClientToken(
            countryId,
            configId,
            clientIdentifier,
            object : PaymentBraintreeControl.ClientTokenListener {
                override fun onClientToken(clientToken: String?) {

                    // The token arrives asynchronously, and CardClient and DataCollector both need
                    // a live activity, so a destroyed activity ends the flow here.
                    if (activity.isDestroyed) {
                        return
                    }

                    // A null or blank token ends here silently, with neither the hook nor a
                    // failure result issued.
                    if (clientToken.isNotNullOrEmptyOrBlank()) {

                        braintreeClient = CardClient(activity, clientToken!!)

                        val dataCollector = DataCollector(activity, clientToken)

                        // 获取 deviceData，成功后再通知子类 client 已就绪
                        fun collectFunction() {
                            dataCollector.collectDeviceData(
                                activity,
                                DataCollectorRequest(false, null)
                            ) { result ->
                                when (result) {
                                    is DataCollectorResult.Success -> {
                                        braintreeDeviceData = result.deviceData
                                        // The hook runs only after braintreeDeviceData is
                                        // assigned, so the subclass always sees collected device
                                        // data.
                                        braintreeClientInitSuccess(clientToken)
                                    }

                                    is DataCollectorResult.Failure -> {
                                        setAddPaymentMethodResult(
                                            PaymentAddPaymentMethodState.Fail(
                                                result.error.localizedMessage
                                            ),
                                            PaymentBindChannelErrorBody(result.error.localizedMessage)
                                        )
                                    }
                                }
                            }
                        }

                        collectFunction()

                    }
                }

                override fun onError(message: String?) {
                    // Token errors set only the state, without the PaymentBindChannelErrorBody
                    // that the other failure paths pass.
                    setAddPaymentMethodResult(PaymentAddPaymentMethodState.Fail(message))
                }
            }
        )
    }

    /**
     * Receives the same token used for CardClient, so subclasses can build their own Braintree
     * clients from it.
     */
    abstract fun braintreeClientInitSuccess(clientToken: String)

}
