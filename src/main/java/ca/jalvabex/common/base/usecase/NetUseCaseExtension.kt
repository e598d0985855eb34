@file:JvmName("NetUseCaseExtension")

package ca.jalvabex.common.base.usecase

import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

/**
 * Runs the use case and hands a successful response to [onSuccess]. Failures get the common
 * handling of BizResultObserver (server-error and business toasts, login and captcha codes) and
 * nothing else.
 */
fun <R, D, E : ExtraData> NetUseCase<R, D, E>.ktxExecute(
    request: R?,
    onSuccess: (BaseResponse2<D, E>?) -> Unit
) {
    execute(request, object : BizResultObserver<D, E>() {
        override fun success(response: BaseResponse2<D, E>?) {
            onSuccess(response)
        }

        override fun onApiError(code: Int, message: String?, throwable: Throwable?) {
        }

        override fun onBusinessError(code: Int, message: String?, response: BaseResponse2<D, E>?) {
        }
    })
}
