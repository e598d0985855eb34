/*
 * Claims codes that BusinessErrorHunter marks as business codes and passes code and message to
 * notifyBusiness, returning true; any other code returns false and nothing is notified.
 */
package ca.jalvabex.common.handlers.inner

import ca.jalvabex.common.handlers.CoroutineNetErrorHandler
import ca.jalvabex.common.net.BusinessErrorHunter

/**
 * 业务错误码处理
 *
 * 回调给业务层
 */
class CaptchaErrorHandler private constructor() :
    CoroutineNetErrorHandler {

    companion object {
        fun create() = CaptchaErrorHandler()
    }

    override fun handleError(code: Int, msg: String?): Boolean {
        return if (BusinessErrorHunter.getInstance().isBusinessErrorCode(code)) {
            BusinessErrorHunter.getInstance().notifyBusiness(code, msg)
            true
        } else
            false
    }
}
