/*
 * Maps the four StatusCode request failures (server, JSON, network, unknown) to a string resource
 * and shows it as a toast, ignoring the message passed in. handleError returns true only when
 * getErrorMessage finds a resource. For any other code it shows nothing and returns false.
 */
package ca.jalvabex.common.handlers.inner

import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.handlers.CoroutineNetErrorHandler
import ca.jalvabex.common.net.R
import ca.jalvabex.lib_net.base.StatusCode

import jalvabex.common.android.prompt.toast.FTToast

/**
 * 请求异常
 *
 * 弹出提示
 */
class RequestExceptionErrorHandler private constructor() :
    CoroutineNetErrorHandler {

    companion object {
        fun create() = RequestExceptionErrorHandler()
    }

    override fun handleError(code: Int, msg: String?): Boolean {
        // This is the id of a string resource, not text, or null when the code is not one of the
        // four.
        val errMsg: Int? = getErrorMessage(code)
        return if (errMsg != null) {
            FTToast.showToast(BaseApplication.getApplication(), errMsg)
            true
        } else {
            false
        }
    }

    /**
     * @param [errCode] 错误状态码
     */
    private fun getErrorMessage(errCode: Int): Int? {
        // All four branches give the same common_server_error id. For example,
        // ERROR_NET.statusCode yields that id, while any other code falls through to else and gets
        // null.
        return when {
            errCode == StatusCode.ERROR_SERVER.statusCode -> {
                R.string.common_server_error
            }

            errCode == StatusCode.ERROR_JSON.statusCode -> {
                R.string.common_server_error
            }

            errCode == StatusCode.ERROR_NET.statusCode -> {
                R.string.common_server_error
            }

            errCode == StatusCode.ERROR_UNKNOWN.statusCode -> {
                R.string.common_server_error
            }

            else -> {
                null
            }
        }
    }

}
