package ca.jalvabex.android.payment.paymentsdkui.base.ktx

import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

/**
 * Holds one request and its callbacks. By default API errors toast automatically, business errors
 * toast for every code, and isErrorToast is false for every code.
 */
class UseCaseExecuteOption<R, Q, E : ExtraData>(var request: R) {

    @set:JvmName("assignOnSuccess")
    var onSuccess: ((BaseResponse2<Q, E>) -> Unit)? = null
    @set:JvmName("assignApiError")
    var apiError: ((Int, String, Throwable) -> Unit)? = null
    @set:JvmName("assignBusinessError")
    var businessError: ((Int, String, BaseResponse2<Q, E>) -> Unit)? = null

    var completer: (() -> Unit)? = null

    @set:JvmName("assignApiErrorAutoToast")
    var isApiErrorAutoToast: Boolean = true
    @set:JvmName("assignBizCommonToast")
    var isBizCommonToast: (Int) -> Boolean = { true }
    @set:JvmName("assignErrorToast")
    var isErrorToast: (Int) -> Boolean = { false }
    var onErrorToast: (String?) -> Unit = { msg ->
        msg?.let { FTPaymentSDK.showToast(it) }
    }

    // The same settings as setter calls, for callers written as `option.setOnSuccess { }`.

    fun setOnSuccess(block: ((BaseResponse2<Q, E>?) -> Unit)?) {
        onSuccess = block?.let { b -> { response: BaseResponse2<Q, E> -> b(response) } }
    }

    fun setApiError(block: ((Int, String, Throwable) -> Unit)?) {
        apiError = block
    }

    fun setBusinessError(block: ((Int, String, BaseResponse2<Q, E>) -> Unit)?) {
        businessError = block
    }

    fun setApiErrorAutoToast(apiErrorAutoToast: Boolean) {
        isApiErrorAutoToast = apiErrorAutoToast
    }

    /**
     * Only a block that returns true toasts a business error code; one that returns false or
     * nothing (`{ }`) keeps it silent.
     */
    fun setBizCommonToast(block: (Int) -> Any?) {
        isBizCommonToast = { code -> block(code) == true }
    }

    /**
     * Only a block that returns true makes a code a toast error; one that returns false or nothing
     * (`{ }`) does not.
     */
    fun setErrorToast(block: (Int) -> Any?) {
        isErrorToast = { code -> block(code) == true }
    }

}
