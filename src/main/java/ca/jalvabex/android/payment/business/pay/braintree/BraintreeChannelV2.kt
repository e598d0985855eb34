/*
 * Base class for card payment channels that pay through Braintree. A subclass calls init with the
 * activity and then initBraintreeClient. Once a client token arrives, it builds the CardClient and
 * collects device data. Only after that data is stored does it call braintreeClientInitSuccess,
 * where the subclass can go on. The subclass later passes a request body to
 * sendBraintreePaymentNonce, and outcomes are reported as success or failure through the parent's
 * setPaymentResult.
 */
package ca.jalvabex.android.payment.business.pay.braintree

import androidx.appcompat.app.AppCompatActivity
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.payment.business.control.PaymentBraintreeControl
import ca.jalvabex.android.payment.business.pay.AbsPayChannel
import ca.jalvabex.android.payment.model.bean.PaymentState
import ca.jalvabex.android.payment.model.request.pay.PaymentBraintree3DSBody
import ca.jalvabex.android.payment.model.request.pay.PaymentPayChannelErrorBody
import ca.jalvabex.android.payment.model.response.pay.PaymentBraintreePaymentResult
import ca.jalvabex.android.payment.paymentsdkui.base.ktx.ktxSilentExecute2
import ca.jalvabex.android.payment.paymentsdkui.usecase.PaymentBraintreePayUseCase
import com.braintreepayments.api.card.CardClient
import com.braintreepayments.api.datacollector.DataCollector
import com.braintreepayments.api.datacollector.DataCollectorRequest
import com.braintreepayments.api.datacollector.DataCollectorResult

abstract class BraintreeChannelV2<T> : AbsPayChannel<T>() {
    /**
     * Stays empty until device data collection succeeds; it is set just before
     * braintreeClientInitSuccess runs, so code called from that callback can read it.
     */
    protected var braintreeDeviceData = ""
    protected var braintreeClient: CardClient? = null
    /**
     * Built in init, so init must run before sendBraintreePaymentNonce or the lateinit access
     * throws.
     */
    private lateinit var getBraintreePayResultUseCase: PaymentBraintreePayUseCase

    override fun init(activity: AppCompatActivity) {
        super.init(activity)
        getBraintreePayResultUseCase = PaymentBraintreePayUseCase(activity)
    }

    protected fun initBraintreeClient(countryId: String, configId: Int?, clientIdentifier: String?) {
        // A null configId skips the token request entirely, so neither braintreeClientInitSuccess
        // nor any payment result follows.
        if (configId != null) {
            PaymentBraintreeControl.getInstance().getPaymentBraintreeClientToken(countryId, configId, clientIdentifier, object : PaymentBraintreeControl.ClientTokenListener {
                override fun onClientToken(clientToken: String?) {
                    // When the activity is already destroyed or the token is null or blank, no
                    // client is built and no result is reported.
                    if (!activity.isDestroyed && clientToken.isNotNullOrEmptyOrBlank()) {
                        braintreeClient = CardClient(activity, clientToken!!)
                        //快捷搜集设备数据
                        val braintreeDataCollector = DataCollector(activity, clientToken)
                        val request = DataCollectorRequest(false, null)
                        braintreeDataCollector.collectDeviceData(activity, request) { result ->
                            when (result) {
                                is DataCollectorResult.Success -> {
                                    braintreeDeviceData = result.deviceData
                                    braintreeClientInitSuccess()
                                }
                                is DataCollectorResult.Failure -> {
                                    // A failure to collect device data ends the payment with the
                                    // error's message, passed both as the failed state and as the
                                    // channel error body.
                                    setPaymentResult(PaymentState.Fail(result.error.localizedMessage), PaymentPayChannelErrorBody(result.error.localizedMessage))
                                }
                            }
                        }
                    }
                }

                override fun onError(message: String?) {
                    setPaymentResult(PaymentState.Fail(message))
                }
            })
        }
    }

    /**
     * 初始化成功之后的逻辑
     */
    abstract fun braintreeClientInitSuccess()

    /**
     * 发送支付指令
     * @param paymentBraintree3DSBody PaymentBraintree3DSBody
     */
    protected fun sendBraintreePaymentNonce(paymentBraintree3DSBody: PaymentBraintree3DSBody) {
        getBraintreePayResultUseCase.ktxSilentExecute2(paymentBraintree3DSBody) {
            onSuccess = {
                it?.let {
                    (it.data as PaymentBraintreePaymentResult?)?.apply {
                        // isPaid decides success; otherwise the returned message becomes the
                        // failure text. A null response or null data sets no result at all.
                        if (isPaid) setPaymentResult(PaymentState.Success()) else setPaymentResult(PaymentState.Fail(message))
                    }
                }
            }
            // Business and API errors are handled alike, keeping only the message for the failed
            // state.
            businessError = { _, message, _ ->
                setPaymentResult(PaymentState.Fail(message))
            }
            apiError = { _, message, _ ->
                setPaymentResult(PaymentState.Fail(message))
            }
        }
    }
}
