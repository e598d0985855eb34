package ca.jalvabex.common.ktx

import ca.jalvabex.common.net.BusinessErrorHunter
import ca.jalvabex.common.net.alimigrate.ServerMigratingErrorHunter
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.base.BaseResponse2

/**
 * Classification of a failed response, in the order ResponseHandleDelegate checks them.
 */
fun BaseResponse2<*, *>.isCaptchaError(): Boolean =
    BusinessErrorHunter.getInstance().isBusinessErrorCode(code)

fun BaseResponse2<*, *>.isLoginError(): Boolean =
    BusinessErrorHunter.getInstance().isLoginErrorCode(code)

fun BaseResponse2<*, *>.isServerMigratingError(): Boolean =
    ServerMigratingErrorHunter.isServerMigratingErrorCode(code)

fun BaseResponse2<*, *>.isCommonToastError(): Boolean =
    code == ApiStatusCode.ERROR_TOAST.apiStatusCode

/**
 * The request brought no usable answer (an HTTP error, no network, a body that is not JSON, a
 * timeout): the exception's own text is not for the user.
 */
fun BaseResponse2<*, *>.isServerError(): Boolean =
    exception != null

/**
 * A failure none of the other checks recognises.
 */
fun BaseResponse2<*, *>.isUnknownError(): Boolean =
    !isSuccess && !isCaptchaError() && !isLoginError() && !isServerMigratingError() &&
        !isCommonToastError() && !isServerError()
