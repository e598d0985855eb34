/*
 * Binds a payment card through Stripe by first getting a card token from StripeCardTokenClient. It
 * then builds a bind request, adding RSA-encrypted card numbers when the channel asks for them,
 * submits it through an RxJava call bridged into a coroutine, and maps the reply into an outcome.
 * execute repeats this whole sequence, including a fresh token, only when the server answers with
 * the retry business code and a message, waiting longer before each retry. bindCard is the
 * callback-style entry point: it launches execute in the caller's scope and sends each outcome to
 * one of three callbacks.
 */
package ca.jalvabex.android.payment.vm.bind.addcard_v2

import android.app.Application
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.model.bean.PaymentEncryptBean
import ca.jalvabex.android.payment.model.request.bind.StripeBindCardRequest
import ca.jalvabex.android.payment.model.request.bind.stripeBindCardRequest
import ca.jalvabex.android.payment.model.response.bind.StripeBindCardResultData
import ca.jalvabex.android.payment.service.ServerApi
import ca.jalvabex.android.payment.service.ServiceClient
import ca.jalvabex.android.payment.util.RSAUtil
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Keeps no state between calls: only the Application, used for tokenization and string resources,
 * and the ServerApi, which defaults to the shared ServiceClient network server.
 */
internal class PaymentStripeBindCardExecutor(
    private val application: Application,
    private val serverApi: ServerApi = ServiceClient.getInstance().getNetServer(),
) {

    /**
     * Success, Failed and Dialog results return at once, and only Retry continues the loop. With
     * the default count of 2, at most 3 requests go out: attempt 0 with retryTimes null, attempt 1
     * with 1 after a 1 s wait, and attempt 2 with 2 after a 2 s wait. A failed tokenization does
     * not stop an attempt: tokenId becomes null and the request is still sent.
     */
    suspend fun execute(
        channelConfig: PaymentStripeBindChannelConfig,
        cardInput: PaymentStripeBindCardInputData,
        origin: String?,
        clientSecretKey: String?,
        txnNo: String?,
        maxRetryCount: Int = MAX_BIND_RETRY_COUNT,
    ): StripeBindCardOutcome {
        // Stays null for the first request and is set to the retry number before each later one.
        var retryTimes: Int? = null
        // 业务状态码为 10012 时重试，默认最多重试 2 次，每次间隔 1 秒、2 秒。
        repeat(maxRetryCount + 1) { attemptIndex ->
            val tokenResult = StripeCardTokenClient.createCardToken(
                application = application,
                publishableKey = channelConfig.publishableKey,
                cardInput = cardInput,
            )
            val bindCardRequest = buildStripeBindCardRequest(
                channelConfig = channelConfig,
                cardInput = cardInput,
                tokenId = tokenResult.getOrNull(),
                origin = origin,
                clientSecretKey = clientSecretKey,
                txnNo = txnNo,
                retryTimes = retryTimes,
            )

            when (val result = submitBindCard(bindCardRequest)) {
                is StripeBindCardApiResult.Success -> {
                    return StripeBindCardOutcome.Success(
                        cardId = result.cardId,
                        bizNo = result.bizNo,
                    )
                }

                is StripeBindCardApiResult.Failed -> {
                    return StripeBindCardOutcome.Failed(result.failure)
                }

                is StripeBindCardApiResult.Dialog -> {
                    return StripeBindCardOutcome.ShowDialog(result.message)
                }

                is StripeBindCardApiResult.Retry -> {
                    val nextAttempt = attemptIndex + 1
                    // Example with maxRetryCount 2: a Retry on attempt index 2 gives nextAttempt
                    // 3, which is over the limit, so the server's message becomes the failure
                    // text, or the default text if the message is blank.
                    if (nextAttempt > maxRetryCount) {
                        return StripeBindCardOutcome.Failed(
                            result.message.takeIf { it.isNotBlank() }
                                ?.let(::PaymentStripeBindCardFailure)
                                ?.withDefaultMessage(defaultFailureMessage())
                                ?: PaymentStripeBindCardFailure(defaultFailureMessage()),
                        )
                    }
                    retryTimes = nextAttempt
                    // delay suspends cancellably, so cancelling the scope during the wait ends
                    // execute without sending another request.
                    delay(retryDelayMillis(nextAttempt))
                }
            }
        }

        // Reached only when repeat runs zero times, that is with a negative maxRetryCount.
        // Otherwise the limit check in the Retry branch returns on the last attempt.
        return StripeBindCardOutcome.Failed(PaymentStripeBindCardFailure(defaultFailureMessage()))
    }

    /**
     * Turns the one-shot RxJava call into a suspend function, resumed by the first onNext or
     * onError. Responses that are not successful are thrown as PaymentBizException inside map, so
     * their code and message reach onError and go through mapBizError. Successful responses go
     * through mapBindCardResponse, and onComplete has nothing left to do.
     */
    private suspend fun submitBindCard(bindCardRequest: StripeBindCardRequest): StripeBindCardApiResult {
        return suspendCancellableCoroutine { continuation ->
            val disposableRef = Ref.ObjectRef<Disposable?>()
            val observer = object : Observer<BaseResponse2<StripeBindCardResultData, ExtraData>> {
                override fun onSubscribe(d: Disposable) {
                    disposableRef.element = d
                }

                override fun onNext(result: BaseResponse2<StripeBindCardResultData, ExtraData>) {
                    continuation.resume(mapBindCardResponse(result))
                }

                override fun onError(e: Throwable) {
                    continuation.resume(mapBizError(e.errorCode, e.errorMsgContent))
                }

                override fun onComplete() {
                }
            }

            // subscribeOn moves the network call onto the IO scheduler. No observeOn is set, so
            // the observer callbacks run on that IO thread.
            serverApi.stripeBindCardV2(bindCardRequest)
                .map { if (!it.isSuccess) throw PaymentBizException(it.code, it.message) else it }
                .subscribeOn(Schedulers.io())
                .subscribe(observer)

            // If the coroutine is cancelled while the subscription is still live, the subscription
            // is disposed and any later response is dropped.
            continuation.invokeOnCancellation {
                disposableRef.element?.takeIf { !it.isDisposed }?.dispose()
            }
        }
    }

    private fun buildStripeBindCardRequest(
        channelConfig: PaymentStripeBindChannelConfig,
        cardInput: PaymentStripeBindCardInputData,
        tokenId: String?,
        origin: String?,
        clientSecretKey: String?,
        txnNo: String?,
        retryTimes: Int?,
    ): StripeBindCardRequest {
        val request = stripeBindCardRequest {
            traceInfo(channelConfig.requestId)
            bindToken(
                nonceFromClient = tokenId,
                configId = channelConfig.configId,
            )
            billingPostalCode(cardInput.postalCode)
            // The month is padded to two digits, so 3 becomes "03". iin takes up to 8 leading
            // characters, but only when the number has at least 6. For "4242424242424242", iin is
            // "42424242" and last4 is "4242"; a 5-digit number gets a null iin.
            cardInfo(
                expMonth = cardInput.expiryMonth.toString().padStart(2, '0'),
                expYear = cardInput.expiryYear.toString(),
                iin = cardInput.cardNo.take(8).takeIf { cardInput.cardNo.length >= 6 },
                last4 = cardInput.cardNo.takeLast(4).takeIf { cardInput.cardNo.length >= 4 },
                brandName = cardInput.brandName,
                issuerCountry = cardInput.issuerCountry,
            )
            // Success here only means a token id was obtained; the error code and message are
            // always sent as null.
            stripeSdkResult(
                success = tokenId != null,
                errorCode = null,
                errorMessage = null,
            )
            origin(origin)
            orderInfo(
                clientSecretKey = clientSecretKey,
                txnNo = txnNo,
            )
            retryTimes(retryTimes)
        }

        // A missing pubKey throws out of execute; bindCard reports it as a failure before calling execute.
        if (channelConfig.cardInfoEnabled) {
            val pubKey = channelConfig.pubKey
                ?: throw IllegalStateException("payment pubKey is null")
            val encryptedCardInfo = encryptCardNo(
                cardNo = cardInput.cardNo,
                pubKey = pubKey,
            )
            // The scanned number is encrypted only when present and not blank; otherwise the
            // scanned ciphertext is null.
            val encryptedScannedCardInfo = cardInput.scannedCardNo
                ?.takeIf { it.isNotNullOrEmptyOrBlank() }
                ?.let { scannedCardNo ->
                    encryptCardNo(
                        cardNo = scannedCardNo,
                        pubKey = pubKey,
                    )
                }
            request.encryptedCardInfo(
                cardCiphertext = encryptedCardInfo,
                scannedCardCiphertext = encryptedScannedCardInfo,
            )
        }

        return request
    }

    /**
     * Serializes a PaymentEncryptBean that carries just the card number to JSON with the shared
     * Gson, then RSA-encrypts that JSON with the channel's public key.
     */
    private fun encryptCardNo(cardNo: String, pubKey: String): String {
        val encryptBean = PaymentEncryptBean().apply {
            this.cardNo = cardNo
        }
        return RSAUtil.encrypt(gson.toJson(encryptBean), pubKey)
    }

    /**
     * Only data with success true and a non-blank cardId counts as Success. Any other data goes
     * through toBindCardFailure together with the response message. With no data at all, the
     * response message alone becomes the failure text. Every Failed result here gets the default
     * text when it carries neither field errors nor text of its own.
     */
    private fun mapBindCardResponse(
        result: BaseResponse2<StripeBindCardResultData, ExtraData>?,
    ): StripeBindCardApiResult {
        val responseData = result?.data
        return when {
            // The cardId check here is what makes the !! below hold.
            responseData?.success == true && responseData.cardId.isNotNullOrEmptyOrBlank() -> {
                StripeBindCardApiResult.Success(
                    cardId = responseData.cardId!!,
                    bizNo = responseData.bizNo,
                )
            }

            responseData?.success == false -> {
                StripeBindCardApiResult.Failed(
                    toBindCardFailure(responseData, result?.message).withDefaultMessage(defaultFailureMessage()),
                )
            }

            // Covers data whose success is true without a card id, or is null; it maps the same
            // way as the branch above.
            responseData != null -> {
                StripeBindCardApiResult.Failed(
                    toBindCardFailure(responseData, result?.message).withDefaultMessage(defaultFailureMessage()),
                )
            }

            else -> {
                StripeBindCardApiResult.Failed(
                    PaymentStripeBindCardFailure(
                        displayText = result?.message.takeIf { it.isNotNullOrEmptyOrBlank() },
                    ).withDefaultMessage(defaultFailureMessage()),
                )
            }
        }
    }

    /**
     * The dialog and retry codes take effect only with a non-blank message; with a blank one they
     * become a Failed with no text. Any other code becomes Failed, using the message only if it is
     * not blank. Unlike mapBindCardResponse, this does not fill in the default text.
     */
    private fun mapBizError(code: Int, msg: String): StripeBindCardApiResult {
        return when (code) {
            DIALOG_BUSINESS_CODE -> {
                if (msg.isBlank()) {
                    StripeBindCardApiResult.Failed(PaymentStripeBindCardFailure(null))
                } else {
                    StripeBindCardApiResult.Dialog(msg)
                }
            }

            RETRY_BUSINESS_CODE -> {
                if (msg.isBlank()) {
                    StripeBindCardApiResult.Failed(PaymentStripeBindCardFailure(null))
                } else {
                    StripeBindCardApiResult.Retry(msg)
                }
            }

            else -> {
                StripeBindCardApiResult.Failed(PaymentStripeBindCardFailure(msg.takeIf { it.isNotBlank() }))
            }
        }
    }

    /**
     * Fallback text used whenever a failure would otherwise reach the caller with no message.
     */
    private fun defaultFailureMessage(): String {
        return application.getString(R.string.payment_addCreditCard_dialog_failureToVerifyCard)
    }

    /**
     * Returns the failure unchanged when it has field errors or non-blank text; otherwise returns
     * a copy with the default text.
     */
    private fun PaymentStripeBindCardFailure.withDefaultMessage(
        defaultMessage: String,
    ): PaymentStripeBindCardFailure {
        if (hasFieldErrors || displayText.isNotNullOrEmptyOrBlank()) {
            return this
        }
        return copy(displayText = defaultMessage)
    }

    /**
     * Attempt 1 waits 1000 ms and attempt 2 waits 2000 ms. Any later attempt, possible only with a
     * larger maxRetryCount, waits 0 ms.
     */
    private fun retryDelayMillis(attempt: Int): Long {
        return when (attempt) {
            1 -> RETRY_DELAY_FIRST_MS
            2 -> RETRY_DELAY_SECOND_MS
            else -> 0L
        }
    }

    /**
     * Callbacks run in the context of the given scope. Exactly one callback is called per outcome
     * that execute returns.
     */
    fun bindCard(
        scope: CoroutineScope,
        channelConfig: PaymentStripeBindChannelConfig,
        cardInput: PaymentStripeBindCardInputData,
        origin: String?,
        clientSecretKey: String?,
        txnNo: String?,
        onSuccess: (cardId: String, bizNo: String?) -> Unit,
        onFailed: (PaymentStripeBindCardFailure) -> Unit,
        onDialog: (String) -> Unit,
    ) {
        scope.launch {
            // Checking this before execute means a missing public key is reported as the default
            // failure instead of throwing from buildStripeBindCardRequest.
            if (channelConfig.cardInfoEnabled && channelConfig.pubKey == null) {
                onFailed(PaymentStripeBindCardFailure(defaultFailureMessage()))
                return@launch
            }
            when (
                val outcome = execute(
                    channelConfig = channelConfig,
                    cardInput = cardInput,
                    origin = origin,
                    clientSecretKey = clientSecretKey,
                    txnNo = txnNo,
                )
            ) {
                is StripeBindCardOutcome.Success -> {
                    onSuccess(outcome.cardId, outcome.bizNo)
                }

                is StripeBindCardOutcome.Failed -> {
                    onFailed(outcome.failure)
                }

                is StripeBindCardOutcome.ShowDialog -> {
                    onDialog(outcome.message)
                }
            }
        }
    }

    /**
     * The dialog and retry codes are public for use elsewhere; the retry limits and the Gson
     * instance are private and shared by all executors.
     */
    companion object {
        const val DIALOG_BUSINESS_CODE = 10011
        const val RETRY_BUSINESS_CODE = 10012

        private const val MAX_BIND_RETRY_COUNT = 2
        private const val RETRY_DELAY_FIRST_MS = 1_000L
        private const val RETRY_DELAY_SECOND_MS = 2_000L

        private val gson = Gson()
    }
}
