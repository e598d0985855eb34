/*
 * Vaults a PayPal account through Braintree and posts the resulting nonce to the server to bind
 * it. init registers this object as a lifecycle observer and creates the launcher and use case.
 * goAwayToBind stores the params and starts the base token flow, whose hook builds a PayPalClient,
 * launches PayPal and caches the pending request in BraintreeCacheData. On ON_RESUME,
 * onStateChanged matches the cached request against the activity's intent, which onNewIntent keeps
 * current. A successful match is tokenized, and handlePayPalResult sends device data, nonce and
 * billing details to the server. init must run before goAwayToBind, because the launcher and use
 * case are lateinit.
 */
package ca.jalvabex.android.payment.business.bind.braintree_v2

import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.business.PaymentProviderConstants
import ca.jalvabex.android.payment.common.PaymentPayUnknownError
import ca.jalvabex.android.payment.model.bean.PaymentAddPaymentMethodState
import ca.jalvabex.android.payment.model.bean.PaymentMethodCardData
import ca.jalvabex.android.payment.model.request.bind.PaymentBindChannelErrorBody
import ca.jalvabex.android.payment.model.request.bind.PaymentCreditCardBraintreeBody
import ca.jalvabex.android.payment.model.response.bind.PaymentBindCardBraintreeResult
import ca.jalvabex.android.payment.paymentsdkui.base.ktx.ktxSilentExecute2
import ca.jalvabex.android.payment.paymentsdkui.usecase.PaymentBindBraintreePaypalUseCase

import com.braintreepayments.api.paypal.PayPalAccountNonce
import com.braintreepayments.api.paypal.PayPalClient
import com.braintreepayments.api.paypal.PayPalLauncher
import com.braintreepayments.api.paypal.PayPalPaymentAuthRequest
import com.braintreepayments.api.paypal.PayPalPaymentAuthResult
import com.braintreepayments.api.paypal.PayPalPendingRequest
import com.braintreepayments.api.paypal.PayPalResult
import com.braintreepayments.api.paypal.PayPalVaultRequest

class BraintreeBindPaypalV2 :
    BraintreeBindChannelV2<BraintreeBindPaypalParamsBean>(),
    LifecycleEventObserver {

    /**
     * Created in init, and used both to launch PayPal and to match the return intent on resume.
     */
    private lateinit var payPalLauncher: PayPalLauncher

    /**
     * Kept so completePayPalFlow tokenizes with the same client that created the auth request, and
     * stays null if urlScheme is missing.
     */
    private var payPalClient: PayPalClient? = null

    /**
     * Turns true only once the launcher reports Started; completePayPalFlow drops a successful
     * return unless this instance launched the flow.
     */
    private var jumpPaypalSuccess = false

    /**
     * Supplies the vault description, url scheme and config id to steps that run after
     * goAwayToBind returns.
     */
    private var bindParams: BraintreeBindPaypalParamsBean? = null

    // --------------------------------------------- init --------------------------------------- //

    override fun init(
        activity: AppCompatActivity,
        countryId: String?,
        source: String?,
        clientSecretKey: String?,
        txnNo: String?,
    ) {
        super.init(activity, countryId, source, clientSecretKey, txnNo)
        // Lets onStateChanged pick up the PayPal return on each ON_RESUME.
        activity.lifecycle.addObserver(this)
        payPalLauncher = PayPalLauncher()

        // Used only in handlePayPalResult to post the nonce to the server.
        getBraintreeResultUseCase = PaymentBindBraintreePaypalUseCase(activity)

    }

    // --------------------------------------------- receive paypal url scheme ------------------ //

    override fun onNewIntent(intent: Intent?) {
        // handleReturnToApp reads activity.intent on the following ON_RESUME, which Android
        // delivers after onNewIntent, so the assignment below must happen here.
        super.onNewIntent(intent)
        // 注意：onNewIntent 只是通知，activity 自己并不会重新加载新的 intent。
        // 所以你得手动刷新，否则你永远都会接收到第一次创建时的 intent
        activity.intent = intent
    }

    private lateinit var getBraintreeResultUseCase: PaymentBindBraintreePaypalUseCase

    override fun goAwayToBind(params: BraintreeBindPaypalParamsBean?) {
        // Null params start nothing and report nothing.
        if (params == null) return

        bindParams = params

        // The base class fetches the token and collects device data, then calls
        // braintreeClientInitSuccess.
        initBraintreeClient(params.configId, params.clientIdentifier)
    }

    override fun braintreeClientInitSuccess(clientToken: String) {

        // A vault request saves the PayPal account for later use instead of charging it, and the
        // billing agreement description goes in as customField.
        val payPalVaultRequest = PayPalVaultRequest(
            userAuthenticationRequired = false
            , customField = bindParams?.billingAgreementDescription
        )

        // PayPal 返回 App 时使用的 url scheme，返回的 intent 在 onNewIntent 中更新
        bindParams?.urlScheme?.let {

            // For urlScheme "com.example.app", both the return Uri and the fallback scheme become
            // "com.example.app.braintree"; a null urlScheme skips the whole launch without
            // reporting a result.
            val payPalClient =
                PayPalClient(activity, clientToken, Uri.parse("$it.braintree"), "$it.braintree")

            payPalClient.createPaymentAuthRequest(activity, payPalVaultRequest) { paypalAuthRequest ->
                when (paypalAuthRequest) {
                    is PayPalPaymentAuthRequest.ReadyToLaunch -> {
                        val payPalPendingRequest =
                            payPalLauncher.launch(activity, paypalAuthRequest)

                        when (payPalPendingRequest) {
                            is PayPalPendingRequest.Started -> {
                                // The cached pending request is what onStateChanged reads back
                                // when the activity resumes.
                                jumpPaypalSuccess = true
                                BraintreeCacheData.cachePaypalPendingRequest = payPalPendingRequest
                            }

                            is PayPalPendingRequest.Failure -> {
                                // The launch itself failed, so the flag stays false and nothing is
                                // cached.
                                setAddPaymentMethodResult(
                                    PaymentAddPaymentMethodState.Fail(payPalPendingRequest.error.localizedMessage),
                                    PaymentBindChannelErrorBody(payPalPendingRequest.error.localizedMessage)
                                )
                            }
                        }
                    }

                    is PayPalPaymentAuthRequest.Failure -> {
                        setAddPaymentMethodResult(
                            PaymentAddPaymentMethodState.Fail(paypalAuthRequest.error.localizedMessage),
                            PaymentBindChannelErrorBody(paypalAuthRequest.error.localizedMessage)
                        )
                    }

                }
            }

            // Saved for the tokenize call in completePayPalFlow after the user returns.
            this.payPalClient = payPalClient
        }
    }

    override fun getPaymentMethodProvider(): PaymentProviderConstants.PaymentMethodProvider {
        return PaymentProviderConstants.PaymentMethodProvider.BraintreePaypal
    }

    // --------------------------------------------- receive data from pre-page ----------------- //

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_RESUME matters, because the return from PayPal shows up as the activity
        // resuming.
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                val payPalPendingRequest = BraintreeCacheData.cachePaypalPendingRequest
                // Ordinary resumes with no pending request do nothing.
                if (payPalPendingRequest != null) {
                    val paymentAuthResult =
                        payPalLauncher.handleReturnToApp(payPalPendingRequest, activity.intent)

                    when (paymentAuthResult) {
                        is PayPalPaymentAuthResult.Success -> {
                            completePayPalFlow(paymentAuthResult)
                        }

                        is PayPalPaymentAuthResult.Failure -> {
                            setAddPaymentMethodResult(
                                PaymentAddPaymentMethodState.Fail(paymentAuthResult.error.localizedMessage),
                                PaymentBindChannelErrorBody(paymentAuthResult.error.localizedMessage)
                            )
                        }

                        is PayPalPaymentAuthResult.NoResult -> {
                            // Nothing in the intent matched the pending request, and this is
                            // reported as a failure with a fixed message rather than as a cancel.
                            setAddPaymentMethodResult(
                                PaymentAddPaymentMethodState.Fail("no result back"),
                                PaymentBindChannelErrorBody("no result back"),
                            )
                        }

                        else -> {
                            setAddPaymentMethodResult(
                                PaymentAddPaymentMethodState.Fail(PaymentPayUnknownError.braintreePaypalBindUnKnownError.errorMsg),
                                PaymentBindChannelErrorBody(PaymentPayUnknownError.braintreePaypalBindUnKnownError.errorMsg),
                            )
                        }
                    }

                    // Cleared after every outcome, so a later resume does not process the same
                    // request again.
                    BraintreeCacheData.clearPaypalPendingRequest()
                }


            }

            else -> {}
        }
    }

    private fun completePayPalFlow(paymentAuthResult: PayPalPaymentAuthResult.Success) {
        // Without a successful launch by this instance, the success is ignored and no result is
        // reported.
        if (!jumpPaypalSuccess) {
            return
        }

        // If payPalClient is null, no tokenize happens and no result is reported.
        payPalClient?.tokenize(paymentAuthResult) { tokenResult ->
            when (tokenResult) {
                is PayPalResult.Failure -> {

                    setAddPaymentMethodResult(
                        PaymentAddPaymentMethodState.Fail(tokenResult.error.localizedMessage),
                        PaymentBindChannelErrorBody(tokenResult.error.localizedMessage)
                    )
                }

                is PayPalResult.Cancel -> {

                    // A cancel reports no error body, unlike the failure branches.
                    setAddPaymentMethodResult(PaymentAddPaymentMethodState.Cancel())

                }

                is PayPalResult.Success -> {
                    handlePayPalResult(tokenResult.nonce)
                }

                else -> {

                    setAddPaymentMethodResult(
                        PaymentAddPaymentMethodState.Fail(PaymentPayUnknownError.braintreePaypalBindUnKnownError.errorMsg),
                        PaymentBindChannelErrorBody(PaymentPayUnknownError.braintreePaypalBindUnKnownError.errorMsg)
                    )
                }
            }
        }
    }


    // --------------------------------------------- post data to server ------------------------ //
    private fun handlePayPalResult(nonce: PayPalAccountNonce?) {

        // A null nonce posts nothing and reports no result.
        if (nonce == null) return

        // The body combines device data from the base class, the nonce string, the config id, and
        // billing and payer details taken from the nonce.
        PaymentCreditCardBraintreeBody()
            .apply {
                deviceData = braintreeDeviceData
                nonceFromClient = nonce.string

                // The Int config id is sent as a string, or as null when bindParams or its
                // configId is null.
                configId = bindParams?.configId?.toString()

                address = PaymentCreditCardBraintreeBody.Address().apply {
                    postalCode = nonce.billingAddress.postalCode

                    extendedAddress = nonce.billingAddress.extendedAddress // street2
                    streetAddress = nonce.billingAddress.streetAddress // street1
                    locality = nonce.billingAddress.locality // city
                    countryCodeAlpha2 = nonce.billingAddress.countryCodeAlpha2 // countryCode
                    // returns the addressee name
                    recipientName = nonce.billingAddress.recipientName

                    region = nonce.billingAddress.region
                    phoneNumber = nonce.billingAddress.phoneNumber

                    // Payer name, email and phone come from the nonce itself but are stored in the
                    // address object next to the billing fields.
                    firstName = nonce.firstName
                    lastName = nonce.lastName
                    email = nonce.email
                    phone = nonce.phone
                }

            }
            .let { body ->
                getBraintreeResultUseCase.ktxSilentExecute2(body = body) {

                    // Success is reported only when the response and its data are non-null, with
                    // data cast to PaymentBindCardBraintreeResult; card type comes from bindType
                    // and the channel is fixed to "BRAINTREE".
                    onSuccess = { response ->
                        response?.let {
                            (it.data as PaymentBindCardBraintreeResult?)?.let { paymentBind ->

                                setAddPaymentMethodResult(
                                    PaymentAddPaymentMethodState.Success(
                                        PaymentMethodCardData(
                                            cardId = paymentBind.cardId
                                            , cardType = bindType
                                            , paymentChannel = "BRAINTREE"
                                            , businessNo = paymentBind.bizNo,
                                        )
                                    )
                                )

                            }
                        }
                    }

                    // Business errors and API errors both show the same localized
                    // verification-failure text, and the server code and message are not passed
                    // on.
                    businessError = { code, message, response ->
                        setAddPaymentMethodResult(PaymentAddPaymentMethodState.Fail(activity.getString(R.string.payment_addCreditCard_dialog_failureToVerifyCard)))
                    }

                    apiError = { code, message, throwable ->
                        setAddPaymentMethodResult(PaymentAddPaymentMethodState.Fail(activity.getString(R.string.payment_addCreditCard_dialog_failureToVerifyCard)))
                    }

                }
            }
    }


}
