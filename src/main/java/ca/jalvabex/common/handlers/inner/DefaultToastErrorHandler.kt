/*
 * Handles only the ERROR_TOAST status code by showing the server message as a toast, and returns
 * true so the code counts as handled; every other code returns false.
 */
package ca.jalvabex.common.handlers.inner

import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.handlers.CoroutineNetErrorHandler
import ca.jalvabex.common.net.observer.ApiStatusCode

import jalvabex.common.android.prompt.toast.FTToast

/**
 * 默认错误处理
 *
 * 弹出提示
 */
class DefaultToastErrorHandler private constructor() : CoroutineNetErrorHandler {

    companion object {
        fun create() = DefaultToastErrorHandler()
    }

    override fun handleError(code: Int, msg: String?): Boolean {
        return if (code == ApiStatusCode.ERROR_TOAST.apiStatusCode) {
            // A null or empty message shows no toast, but the code is still reported as handled.
            if (!msg.isNullOrEmpty())
                FTToast.showToast(BaseApplication.getApplication(), msg)
            true
        } else
            false
    }
}
