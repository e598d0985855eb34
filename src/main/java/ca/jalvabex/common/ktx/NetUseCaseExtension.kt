package ca.jalvabex.common.ktx

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

/**
 * Runs the use case with the request and callbacks of [option]. The option's switches decide
 * which failures are toasted and whether login/captcha codes get their special handling;
 * completer, then onFinish, run once the request has ended, whatever the outcome.
 */
fun <R, Q, E : ExtraData> NetUseCase<R, Q, E>.ktxExecute2Inner(option: UseCaseExecuteOption<R, Q, E>) {
    execute(option.request, OptionResultObserver(option))
}

fun <R, Q, E : ExtraData> NetUseCase<R, Q, E>.ktxExecute2Inner(block: UseCaseExecuteOption<R, Q, E>.() -> Unit) =
    ktxExecute2Inner(UseCaseExecuteOption<R, Q, E>().apply(block))

fun <R, Q, E : ExtraData> NetUseCase<R, Q, E>.ktxExecute2(block: UseCaseExecuteOption<R, Q, E>.() -> Unit) =
    ktxExecute2Inner(UseCaseExecuteOption<R, Q, E>().apply(block))

/**
 * Like [ktxExecute2], for background requests: no failure shows a toast unless [block] turns the
 * switches back on.
 */
fun <R, Q, E : ExtraData> NetUseCase<R, Q, E>.ktxSilentExecute2(block: UseCaseExecuteOption<R, Q, E>.() -> Unit) =
    ktxExecute2Inner(UseCaseExecuteOption<R, Q, E>().apply {
        isApiErrorAutoToast = false
        isBizCommonToast = { false }
        onErrorToast = { }
        block()
    })

fun <R, Q, E : ExtraData> NetUseCase<R, Q, E>.ktxSilentExecute2(request: R?, block: UseCaseExecuteOption<R, Q, E>.() -> Unit) =
    ktxSilentExecute2 {
        this.request = request
        block()
    }

/**
 * Delivers the observer's outcomes to the callbacks of a [UseCaseExecuteOption].
 */
private class OptionResultObserver<R, Q, E : ExtraData>(
    private val option: UseCaseExecuteOption<R, Q, E>
) : BizResultObserver<Q, E>() {

    override fun success(response: BaseResponse2<Q, E>) {
        option.onSuccess?.invoke(response)
        finish()
    }

    override fun onBusinessError(code: Int, message: String?, response: BaseResponse2<Q, E>?) {
        if (response != null) {
            option.businessError?.invoke(code, message, response)
        } else {
            // No response body (e.g. empty data): reported like an api failure.
            option.apiError?.invoke(code, message, null)
        }
        finish()
    }

    override fun onApiError(code: Int, message: String?, throwable: Throwable?) {
        option.apiError?.invoke(code, message, throwable)
        finish()
    }

    override fun onErrorToast(errorMessage: String?) {
        option.onErrorToast(errorMessage)
        finish()
    }

    override fun isApiErrorAutoToast(): Boolean = option.isApiErrorAutoToast

    override fun isBizCommonToast(code: Int): Boolean = option.isBizCommonToast(code)

    override fun isErrorToast(code: Int): Boolean = option.isErrorToast(code)

    override fun isSupportLogin(): Boolean = option.isSupportLogin

    override fun isSupportCaptchaError(): Boolean = option.isSupportCaptchaError

    private var finished = false

    private fun finish() {
        if (finished) return
        finished = true
        option.completer?.invoke()
        option.onFinish?.invoke()
    }
}
