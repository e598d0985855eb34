/*
 * Turns use-case callbacks into success, business-error and API-error hooks for subclasses. A
 * response whose code equals the Java success code goes to onSuccess. Any other response goes
 * either to a plain toast of the server message or to onBusinessErrorWithToast, and a null
 * response becomes a business error. onFailed runs the API-error path, then reports JSON parsing
 * failures to Sentry. Every toast switch defaults to false, so with no overrides no toast is ever
 * shown.
 */
package ca.jalvabex.android.payment.net.base

import android.content.Context
import android.text.TextUtils
import ca.jalvabex.android.mvp.usecase.OnUseCaseCallback
import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.net.handler.ApiStatusCode
import ca.jalvabex.android.payment.net.utils.ContextUtils
import ca.jalvabex.android.payment.util.CusToast
import ca.jalvabex.common.monitor.HRSentryMonitor
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import ca.jalvabex.lib_net.base.StatusCode
import ca.jalvabex.lib_net.exception.GsonConvertException
import ca.jalvabex.lib_net.exception.NonNetException
import retrofit2.HttpException

abstract class PaymentResultObserver<D, E : ExtraData> : OnUseCaseCallback<BaseResponse2<D, E>> {

    /**
     * 成功操作
     */
    override fun success(result: BaseResponse2<D, E>?) {
        // A missing body is reported as a business error with StatusCode.ERROR_DATA, an empty
        // message and no response, so onSuccess never receives null.
        if (result == null) {
            onBusinessError(
                StatusCode.ERROR_DATA.statusCode,
                "",
                null
            )
            return
        }
        val code = result.code
        if (isSuccess(code)) {
            onSuccess(result)
        } else {
            // When isErrorToast is true, the server message is only shown and onBusinessError is
            // not called, so subclasses get no error hook for those codes.
            if (isErrorToast(code)) {
                onErrorToast(result.message)
            } else {
                onBusinessErrorWithToast(code, result.message, result)
            }
        }
    }

    /**
     * 业务请求失败
     */
    protected abstract fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<D, E>?)

    override fun onFailed(code: Int, msg: String?, throwable: Throwable?) {
        onApiErrorWithToast(code, msg, throwable)
        // The toast check and onApiError run first; the Sentry report follows, and only for
        // GsonConvertException.
        if (throwable is GsonConvertException) {
            reportJsonException(throwable)
        }
    }

    /**
     * json 解析异常
     */
    protected open fun reportJsonException(exception: GsonConvertException?) {
        HRSentryMonitor.getInstance()
            .reportJsonException(exception?.request, exception?.content, exception?.exception)
    }

    /**
     * 处理带吐丝的接口错误数据
     */
    protected open fun onApiErrorWithToast( code: Int, errMsg: String?, throwable: Throwable?) {
        if (isServerError(throwable)) {
            showToast(ContextUtils.getAppContext().getString(R.string.payment_http_defaultNetworkError))
        }
        onApiError(code, errMsg, throwable)
    }

    /**
     * 是否为服务器异常
     */
    protected open fun isServerError(throwable: Throwable?): Boolean {
        // Both conditions must hold: for example, an HttpException with isApiErrorAutoToast left
        // at false returns false, and no toast appears.
        return (throwable is HttpException || throwable is NonNetException) && isApiErrorAutoToast()
    }

    /**
     * 是否 apiError 自动toast
     */
    protected open fun isApiErrorAutoToast(): Boolean {
        return false
    }

    /**
     * http 请求 错误
     */
    protected abstract fun onApiError(code: Int, errMsg: String?, throwable: Throwable?)

    override fun onComplete() {}

    /**
     * http请求成功
     */
    protected abstract fun onSuccess(result: BaseResponse2<D, E>)

    /**
     * 是否成功
     */
    protected fun isSuccess(code: Int): Boolean {
        return code == ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
    }

    /**
     * 是否接口自动toast
     */
    protected open fun isBizCommonToast(code: Int): Boolean {
        return false
    }

    /**
     * 是否强制显示本地的文案
     */
    protected open fun isErrorToast(code: Int): Boolean {
        return false
    }

    /**
     * toast
     */
    protected open fun showToast(msg: String?) {
        CusToast.showToast(ContextUtils.getAppContext() as Context, msg)
    }



    protected open fun onBusinessErrorWithToast(code: Int, errorMsg: String?, result: BaseResponse2<D, E>) {
        if (isBizCommonToast(code)) {
            // A null or empty server message is replaced by the default network error string
            // before toasting; onBusinessError then runs whether or not a toast was shown.
            showToast(if (TextUtils.isEmpty(errorMsg)) ContextUtils.getAppContext().getString(R.string.payment_http_defaultNetworkError) else errorMsg)
        }
        onBusinessError(code, errorMsg, result)
    }

    protected open fun onErrorToast(msg: String?) {
        showToast(msg)
    }

}
