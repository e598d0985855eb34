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
infix fun <R, Q, E : ExtraData?> NetUseCase<R, Q, E>.ktxExecute2Inner(option: UseCaseExecuteOption<R, Q, E>) {
    execute(option.request, OptionResultObserver(option))
}

/**
 * [ktxExecute2Inner] with an option made by the one-type-argument UseCaseExecuteOption<Data>(): its
 * request is passed on as the use case's request type, its callbacks get the use case's response.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("ktxExecute2InnerAny")
infix fun <R, Q, E : ExtraData?> NetUseCase<R, Q, E>.ktxExecute2Inner(option: UseCaseExecuteOption<out Any?, Q, out ExtraData?>) {
    ktxExecute2Inner(option as UseCaseExecuteOption<R, Q, E>)
}

@JvmName("ktxExecute2InnerOf")
fun <R, Q, E : ExtraData?> ktxExecute2Inner(useCase: NetUseCase<R, Q, E>, option: UseCaseExecuteOption<R, Q, E>) =
    useCase.ktxExecute2Inner(option)

infix fun <R, Q, E : ExtraData?> NetUseCase<R, Q, E>.ktxExecute2Inner(execute: UseCaseExecuteOption<R, Q, E>.() -> Unit) =
    ktxExecute2Inner(UseCaseExecuteOption<R, Q, E>().apply(execute))

@JvmName("ktxExecute2InnerWith")
fun <R, Q, E : ExtraData?> ktxExecute2Inner(useCase: NetUseCase<R, Q, E>, execute: UseCaseExecuteOption<R, Q, E>.() -> Unit) =
    useCase.ktxExecute2Inner(execute)

fun <R, Q, E : ExtraData?> NetUseCase<R, Q, E>.ktxExecute2(block: UseCaseExecuteOption<R, Q, E>.() -> Unit) =
    ktxExecute2Inner(UseCaseExecuteOption<R, Q, E>().apply(block))

/**
 * [ktxExecute2] with the request and callbacks as arguments: [errorToast] and [onFinish] set the
 * option's fields of the same names when given.
 */
fun <R, Q, E : ExtraData?> NetUseCase<R, Q, E>.ktxExecute2(
    request: R?,
    onSuccess: (BaseResponse2<Q, E>?) -> Unit,
    errorToast: ((Int) -> Any?)? = null,
    onFinish: (() -> Unit)? = null
) = ktxExecute2 {
    this.request = request
    this.onSuccess = onSuccess
    errorToast?.let { this.errorToast = it }
    this.onFinish = onFinish
}

/** [ktxExecute2] with an option built beforehand. */
fun <R, Q, E : ExtraData?> NetUseCase<R, Q, E>.ktxExecute2(option: UseCaseExecuteOption<R, Q, E>) =
    ktxExecute2Inner(option)

/** [ktxExecute2] with the use case passed in, for callers outside its receiver. */
@JvmName("ktxExecute2Of")
fun <R, Q, E : ExtraData?> ktxExecute2(useCase: NetUseCase<R, Q, E>, block: UseCaseExecuteOption<R, Q, E>.() -> Unit) =
    useCase.ktxExecute2(block)

/**
 * Like [ktxExecute2], for background requests: no failure shows a toast unless [block] turns the
 * switches back on.
 */
fun <R, Q, E : ExtraData?> NetUseCase<R, Q, E>.ktxSilentExecute2(block: UseCaseExecuteOption<R, Q, E>.() -> Unit) =
    ktxExecute2Inner(UseCaseExecuteOption<R, Q, E>().apply {
        apiErrorAutoToast = false
        bizCommonToast = { false }
        onErrorToast = { }
        block()
    })

fun <R, Q, E : ExtraData?> NetUseCase<R, Q, E>.ktxSilentExecute2(request: R?, block: UseCaseExecuteOption<R, Q, E>.() -> Unit) =
    ktxSilentExecute2 {
        this.request = request
        block()
    }

/**
 * [ktxSilentExecute2] with the request and callbacks as arguments.
 */
fun <R, Q, E : ExtraData?> NetUseCase<R, Q, E>.ktxSilentExecute2(
    request: R?,
    onSuccess: (BaseResponse2<Q, E>?) -> Unit,
    businessError: ((Int, String, BaseResponse2<Q, E>) -> Unit)? = null,
    apiError: ((Int, String, Throwable?) -> Unit)? = null
) = ktxSilentExecute2(request) {
    this.onSuccess = onSuccess
    this.businessError = businessError
    this.apiError = apiError
}

/** [ktxSilentExecute2] with the use case passed in, for callers outside its receiver. */
@JvmName("ktxSilentExecute2With")
fun <R, Q, E : ExtraData?> ktxSilentExecute2(useCase: NetUseCase<R, Q, E>, block: UseCaseExecuteOption<R, Q, E>.() -> Unit) =
    useCase.ktxSilentExecute2(block)

/**
 * [ktxSilentExecute2] with an option built beforehand: its toasts are switched off before the
 * request runs, whatever it had set.
 */
@JvmName("ktxSilentExecute2Of")
fun <R, Q, E : ExtraData?> ktxSilentExecute2(useCase: NetUseCase<R, Q, E>, option: UseCaseExecuteOption<R, Q, E>) =
    useCase.ktxExecute2Inner(option.apply {
        apiErrorAutoToast = false
        bizCommonToast = { false }
        onErrorToast = { }
    })

/**
 * Runs the use case with [request]: [onSuccess] gets a successful response, [onFailed] a business
 * error, [onThrowable] a failed request; each runs after the common handling of the observer
 * (toasts, login and captcha codes).
 */
fun <R, Q, E : ExtraData?> NetUseCase<R, Q, E>.ktxExecute(
    request: R?,
    onFailed: ((Int, String, BaseResponse2<Q, E>?) -> Unit)? = null,
    onSuccess: (BaseResponse2<Q, E>?) -> Unit,
    onThrowable: ((Int, String, Throwable?) -> Unit)? = null
) = ktxExecute2Inner(UseCaseExecuteOption<R, Q, E>().apply {
    this.request = request
    this.onSuccess = onSuccess
    businessError = onFailed
    apiError = onThrowable
})

/**
 * Runs the use case with [request]: [onSuccess] gets a successful response, [businessError] a
 * business error, [apiError] a failed request, as the option's fields of the same names.
 */
fun <R, Q, E : ExtraData?> NetUseCase<R, Q, E>.ktxExecute(
    request: R?,
    onSuccess: (BaseResponse2<Q, E>?) -> Unit,
    businessError: (Int, String, BaseResponse2<Q, E>) -> Unit,
    apiError: (Int, String, Throwable?) -> Unit
) = ktxExecute(request) {
    this.onSuccess = onSuccess
    this.businessError = businessError
    this.apiError = apiError
}

/**
 * Runs the use case with [request] and the callbacks and switches [block] sets on the option;
 * without a block the common handling alone deals with the outcome.
 */
fun <R, Q, E : ExtraData?> NetUseCase<R, Q, E>.ktxExecute(
    request: R?,
    block: UseCaseExecuteOption<R, Q, E>.() -> Unit = {}
) = ktxExecute2 {
    this.request = request
    block()
}

/**
 * Runs the use case with the request and callbacks [block] sets on the option, as [ktxExecute2].
 */
fun <R, Q, E : ExtraData?> NetUseCase<R, Q, E>.ktxExecute(block: UseCaseExecuteOption<R, Q, E>.() -> Unit) =
    ktxExecute2(block)

/**
 * [ktxExecute] with [request] for background requests: like [ktxSilentExecute2], no failure shows
 * a toast unless [block] turns the switches back on.
 */
fun <R, Q, E : ExtraData?> NetUseCase<R, Q, E>.ktxSilenceExecute(
    request: R?,
    block: UseCaseExecuteOption<R, Q, E>.() -> Unit
) = ktxSilentExecute2(request, block)

/**
 * Delivers the observer's outcomes to the callbacks of a [UseCaseExecuteOption].
 */
private class OptionResultObserver<R, Q, E : ExtraData?>(
    private val option: UseCaseExecuteOption<R, Q, E>
) : BizResultObserver<Q, E>() {

    override fun success(response: BaseResponse2<Q, E>) {
        option.onSuccess?.invoke(response)
        finish()
    }

    // The callbacks take the message as a non-null String; a missing message reaches them as "".
    override fun onBusinessError(code: Int, message: String?, response: BaseResponse2<Q, E>?) {
        if (response != null) {
            option.businessError?.invoke(code, message.orEmpty(), response)
        } else {
            // No response body (e.g. empty data): reported like an api failure.
            option.apiError?.invoke(code, message.orEmpty(), null)
        }
        finish()
    }

    override fun onApiError(code: Int, message: String?, throwable: Throwable?) {
        option.apiError?.invoke(code, message.orEmpty(), throwable)
        finish()
    }

    override fun onErrorToast(errorMessage: String?) {
        option.onErrorToast(errorMessage)
        finish()
    }

    override fun isApiErrorAutoToast(): Boolean = option.apiErrorAutoToast

    override fun isBizCommonToast(code: Int): Boolean = option.bizCommonToast(code) == true

    override fun isErrorToast(code: Int): Boolean = option.errorToast(code) == true

    override fun isSupportLogin(): Boolean = option.supportLogin

    override fun isSupportCaptchaError(): Boolean = option.supportCaptchaError

    private var finished = false

    private fun finish() {
        if (finished) return
        finished = true
        option.completer?.invoke()
        option.onFinish?.invoke()
    }
}
