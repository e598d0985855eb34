package ca.jalvabex.common.ktx

import ca.jalvabex.common.net.BusinessErrorHunter
import ca.jalvabex.common.net.alimigrate.ServerMigratingErrorHunter
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.exception.NonNetException

import retrofit2.HttpException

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
 * The request failed on the HTTP level (the exception is an HTTP error or a no-network error).
 */
fun BaseResponse2<*, *>.isServerError(): Boolean =
    exception is HttpException || exception is NonNetException

/**
 * A failure none of the other checks recognises.
 */
fun BaseResponse2<*, *>.isUnknownError(): Boolean =
    !isSuccess && !isCaptchaError() && !isLoginError() && !isServerMigratingError() &&
        !isCommonToastError() && !isServerError()
