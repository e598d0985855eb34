@file:JvmName("NetUseCaseExtension")

package ca.jalvabex.common.net

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

/**
 * Runs the use case with callbacks: [onSuccess] gets a successful response, [onFailure] is called
 * for a business error or a failed request (after the common toasts of BizResultObserver), and
 * [onComplete] once the request has ended either way.
 */
fun <R, D, E : ExtraData> NetUseCase<R, D, E>.ktxExecute(
    request: R?,
    onSuccess: (BaseResponse2<D, E>?) -> Unit = {},
    onFailure: () -> Unit = {},
    onComplete: () -> Unit = {}
) {
    execute(request, object : BizResultObserver<D, E>() {
        override fun success(response: BaseResponse2<D, E>?) {
            onSuccess(response)
            onComplete()
        }

        override fun onApiError(code: Int, message: String?, throwable: Throwable?) {
            onFailure()
            onComplete()
        }

        override fun onBusinessError(code: Int, message: String?, response: BaseResponse2<D, E>?) {
            onFailure()
            onComplete()
        }
    })
}
