/*
 * Routes a failed BaseResponse2 to exactly one handler by testing it against a fixed chain of
 * error predicates, and returns the same response so callers can keep chaining. For each category
 * a caller may pass its own lambda; if it passes none, the matching default deal* method runs
 * instead. The defaults either forward code and message to BusinessErrorHunter or
 * ServerMigratingErrorHunter, or show a toast through the application context. dealSilentResponse
 * passes no-op lambdas for every category, so nothing is shown or broadcast.
 */
package ca.jalvabex.common.base.mvvm.viewmodel

import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.ktx.isCaptchaError
import ca.jalvabex.common.ktx.isCommonToastError
import ca.jalvabex.common.ktx.isLoginError
import ca.jalvabex.common.ktx.isServerError
import ca.jalvabex.common.ktx.isServerMigratingError
import ca.jalvabex.common.net.BusinessErrorHunter
import ca.jalvabex.common.net.alimigrate.ServerMigratingErrorHunter
import ca.jalvabex.core.common.R
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import jalvabex.common.android.prompt.toast.FTToast

/**
 * Title: ResponseHandleDelegate
 *
 *
 * Description:
 * 请求响应处理代理
 */
object ResponseHandleDelegate {

    /**
     * 不提示消息
     */
    fun <T, E1 : ExtraData> dealSilentResponse(response: BaseResponse2<T, E1>) : BaseResponse2<T, E1> {
        // Each empty lambda counts as a supplied handler, so none of the default deal* methods run
        // for any category.
        return dealErrorResponse(response, {}, {}, {}, {}, {}, {})
    }

    /**
     * 其他异常状态处理，未传入处理方法时使用默认处理
     * @param response
     * @param handleUnknownError 未知错误处理，默认提示response.message，为空时提示"（"server exception"）"
     * @param handleCaptchaError  处理验证码报错，比如验证码无效,风控拦截
     * @param handleLoginError  处理登录失效
     * @param handleToastError  处理服务端返回的错误提示，默认提示response.message
     * @param handleServerError  处理服务端错误，默认提示"（"server exception"）"
     */
    fun <T, E1 : ExtraData> dealErrorResponse(
        response: BaseResponse2<T, E1>,
        handleCaptchaError: ((response: BaseResponse2<T, E1>) -> Unit)? = null,
        handleLoginError: ((response: BaseResponse2<T, E1>) -> Unit)? = null,
        handleServerMigratingError: ((response: BaseResponse2<T, E1>) -> Unit)? = null,
        handleToastError: ((response: BaseResponse2<T, E1>) -> Unit)? = null,
        handleServerError: ((response: BaseResponse2<T, E1>) -> Unit)? = null,
        handleUnknownError: ((response: BaseResponse2<T, E1>) -> Unit)? = null,
    ): BaseResponse2<T, E1> {
        // Checks run in this order and only the first match is handled. A response that passes
        // several predicates is treated as a captcha error before a login error, and so on down
        // the chain.
        if (response.isCaptchaError()) {
            // invoke returns Unit, which is never null, so the default runs only when no handler
            // was passed. A passed lambda fully replaces the default rather than running alongside
            // it.
            handleCaptchaError?.invoke(response) ?: dealCaptchaError(response)
        } else if (response.isLoginError()) {
            handleLoginError?.invoke(response) ?: dealLoginError(response)
        } else if (response.isServerMigratingError()) {// 处理阿里no-code migrate提示
            handleServerMigratingError?.invoke(response) ?: dealServerMigratingError(response)
        } else if (response.isCommonToastError()) {
            handleToastError?.invoke(response) ?: dealCommonToastError(response)
        } else if (response.isServerError()) {
            handleServerError?.invoke(response) ?: dealServerError(response)
        } else {
            handleUnknownError?.invoke(response) ?: dealUnknownError(response)
        }

        // The response is returned unchanged; handlers only cause side effects.
        return response
    }

    /**
     * 处理验证码错误
     * @param response
     */
    fun <T, E1 : ExtraData> dealCaptchaError(response: BaseResponse2<T, E1>) {
        //广播验证码错误
        BusinessErrorHunter.getInstance().notifyBusiness(response.code, response.message)
    }

    /**
     * 处理 登录异常
     * @param response
     */
    fun <T, E1 : ExtraData> dealLoginError(response: BaseResponse2<T, E1>) {
        //未登录,登录异常
        BusinessErrorHunter.getInstance().notify(response.code, response.message)
    }

    /**
     * 处理 阿里no-code migrate提示
     * @param response
     */
    fun <T, E1 : ExtraData> dealServerMigratingError(response: BaseResponse2<T, E1>) {
        ServerMigratingErrorHunter.notify(response.code, response.message)
    }

    /**
     * 处理弹窗异常
     * @param response
     */
    fun <T, E1 : ExtraData> dealCommonToastError(response: BaseResponse2<T, E1>) {
        // A null or empty message shows no toast, so this category can stay silent.
        if (!response.message.isNullOrEmpty()) {
            FTToast.showToast(BaseApplication.getApplication(), response.message)
        }
    }

    /**
     * 处理其他服务端错误
     * @param response
     */
    fun <T, E1 : ExtraData> dealServerError(response: BaseResponse2<T, E1>) {
        // The response message is ignored here; the generic common_server_error string is always
        // shown.
        FTToast.showToast(BaseApplication.getApplication(), R.string.common_server_error)
    }

    /**
     * 处理未知错误
     * @param response
     */
    fun <T, E1 : ExtraData> dealUnknownError(response: BaseResponse2<T, E1>) {
        // Falls back to common_server_error when the message is null or empty. Unlike
        // dealCommonToastError, an unknown error therefore always shows a toast.
        val message = response.message.takeIf { !it.isNullOrEmpty() }
            ?: BaseApplication.getApplication().getString(R.string.common_server_error)
        FTToast.showToast(BaseApplication.getApplication(), message)
    }
}
