package ca.jalvabex.android.payment.paymentsdkui.base.ktx

import ca.jalvabex.android.payment.net.base.PaymentResultObserver
import ca.jalvabex.android.payment.net.base.usecase.PaymentBaseRequest
import ca.jalvabex.android.payment.net.base.usecase.PaymentNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

/**
 * Runs the use case with [request] and the callbacks and toast switches of [option].
 */
fun <R : PaymentBaseRequest, Q, E : ExtraData> PaymentNetUseCase<R, Q, E>.ktxExecute2Inner(
    option: UseCaseExecuteOption<R, Q, E>,
    request: R = option.request
) {
    execute(request, OptionResultObserver(option))
}

/**
 * Like [ktxExecute2Inner], for background requests: no failure shows a toast unless [block] turns
 * the switches back on.
 */
fun <R : PaymentBaseRequest, Q, E : ExtraData> PaymentNetUseCase<R, Q, E>.ktxSilentExecute2(
    body: R,
    block: UseCaseExecuteOption<R, Q, E>.() -> Unit
) = ktxExecute2Inner(UseCaseExecuteOption<R, Q, E>(body).apply {
    isApiErrorAutoToast = false
    isBizCommonToast = { false }
    isErrorToast = { false }
    onErrorToast = { }
    block()
})

/**
 * Hands the outcome of one request to the option: onSuccess only for a success code; a missing
 * response is a business error with no response, which the option's businessError (it takes a
 * response) does not get.
 */
private class OptionResultObserver<R, Q, E : ExtraData>(private val option: UseCaseExecuteOption<R, Q, E>) :
    PaymentResultObserver<Q, E>() {

    override fun onSuccess(result: BaseResponse2<Q, E>) {
        option.onSuccess?.invoke(result)
    }

    override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<Q, E>?) {
        result?.let { option.businessError?.invoke(code, errMsg ?: "", it) }
    }

    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
        option.apiError?.invoke(code, errMsg ?: "", throwable ?: RuntimeException(errMsg))
    }

    override fun isApiErrorAutoToast(): Boolean = option.isApiErrorAutoToast

    override fun isBizCommonToast(code: Int): Boolean = option.isBizCommonToast(code)

    override fun isErrorToast(code: Int): Boolean = option.isErrorToast(code)

    override fun onErrorToast(msg: String?) {
        option.onErrorToast(msg)
    }

    override fun onComplete() {
        option.completer?.invoke()
    }
}
