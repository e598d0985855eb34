/*
 * Accepts any code: it shows the given message as a toast and always returns true.
 */
package ca.jalvabex.common.handlers.inner

import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.handlers.CoroutineNetErrorHandler
import ca.jalvabex.common.net.R

import jalvabex.common.android.prompt.toast.FTToast

/**
 * 其它错误
 *
 * 弹出提示
 */
class OtherCodeErrorHandler private constructor() :
    CoroutineNetErrorHandler {

    companion object {
        fun create() = OtherCodeErrorHandler()
    }

    override fun handleError(code: Int, msg: String?): Boolean {
        // Only a null message is replaced by the common_server_error string; an empty message is
        // shown unchanged.
        val message: String = msg ?: BaseApplication.getApplication().getString(R.string.common_server_error)
        FTToast.showToast(BaseApplication.getApplication(), message)
        return true
    }
}
