/*
 * Claims codes that BusinessErrorHunter accepts as login codes, forwards code and message through
 * its notify method and returns true; any other code returns false.
 */
package ca.jalvabex.common.handlers.inner

import ca.jalvabex.common.handlers.CoroutineNetErrorHandler
import ca.jalvabex.common.net.BusinessErrorHunter

/**
 * 登录相关入口错误处理
 *
 * 回调给业务层
 */
class LoginErrorHandler private constructor() :
    CoroutineNetErrorHandler {

    companion object {
        fun create() = LoginErrorHandler()
    }

    override fun handleError(code: Int, msg: String?): Boolean {
        return if (BusinessErrorHunter.getInstance().isLoginErrorCode(code)) {
            BusinessErrorHunter.getInstance().notify(code, msg)
            true
        } else
            false
    }
}
