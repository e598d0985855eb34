package ca.jalvabex.android.payment.paymentsdkui.base.ktx

import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

/**
 * Holds one request and its callbacks. By default API errors toast automatically, business errors
 * toast for every code, and isErrorToast is false for every code.
 */
class UseCaseExecuteOption<R, Q, E : ExtraData>(var request: R) {

    var onSuccess: ((BaseResponse2<Q, E>) -> Unit)? = null
    var apiError: ((Int, String, Throwable) -> Unit)? = null
    var businessError: ((Int, String, BaseResponse2<Q, E>) -> Unit)? = null

    var completer: (() -> Unit)? = null

    var isApiErrorAutoToast: Boolean = true
    var isBizCommonToast: (Int) -> Boolean = { true }
    var isErrorToast: (Int) -> Boolean = { false }
    var onErrorToast: (String?) -> Unit = { msg ->
        msg?.let { FTPaymentSDK.showToast(it) }
    }

}
