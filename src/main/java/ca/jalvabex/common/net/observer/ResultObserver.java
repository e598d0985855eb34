/*
 * Turns a completed network call into calls to the subclass. A null response becomes a business
 * error with ERROR_DATA. A response code is checked in a fixed order: success, server migrating,
 * login, error toast, captcha, and finally the generic business error with a toast. Transport
 * failures go through onFail, which shows a server-error toast for HttpException or
 * NonNetException, calls onApiError and then reports to Sentry. Subclasses implement the three
 * abstract callbacks and can override the boolean hooks to turn toasts, login handling or captcha
 * handling off.
 */
package ca.jalvabex.common.net.observer;

import android.text.TextUtils;

import ca.jalvabex.android.metrics.SentryMetrics;
import ca.jalvabex.common.base.BaseApplication;
import ca.jalvabex.common.net.BusinessErrorHunter;
import ca.jalvabex.common.net.alimigrate.ServerMigratingErrorHunter;
import ca.jalvabex.core.common.R;
import ca.jalvabex.lib_net.DataResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;
import ca.jalvabex.lib_net.base.StatusCode;
import ca.jalvabex.lib_net.exception.NonNetException;

import jalvabex.common.android.prompt.toast.FTToast;

import retrofit2.HttpException;

abstract class ResultObserver<D, E extends ExtraData, B extends BaseResponse2<D, E>> extends DataResultObserver<B> {

    @Override
    protected void onSuccess(B response) {
        // The null case passes an empty message and a null response, so onBusinessError
        // implementations must accept a null response.
        if (response == null) {
            onBusinessError(StatusCode.ERROR_DATA.getStatusCode(), "", null);
        } else {
            int code = response.getCode();
            // The order of checks decides which branch wins when a code matches more than one; a
            // code that is both a login code and ERROR_TOAST is handled as a login error.
            if (isSuccess(code)) {
                success(response);
            } else if(ServerMigratingErrorHunter.INSTANCE.isServerMigratingErrorCode(code)){
                // The migrating, error-toast and captcha branches only notify or show a toast; the
                // subclass gets no callback for them.
                ServerMigratingErrorHunter.INSTANCE.notify(code, response.getMessage());
            } else if (isLoginError(code)) {
                onLoginError(code, response.getMessage(), response);
            } else if (isErrorToast(code)) {
                onErrorToast(response.getMessage());
            } else if (isBusinessCaptchaError(code)) {
                BusinessErrorHunter.getInstance().notifyBusiness(code, response.getMessage());
            } else {
                onBusinessErrorWithToast(code, response.getMessage(), response);
            }
        }
    }

    @Override
    protected void onFail(int code, String message, Throwable throwable) {
        // The subclass callback runs first, and Sentry reporting of the throwable follows it.
        onApiErrorWithToast(code, message, throwable);

        SentryMetrics.catchException(
                "HTTP_MODULE",
                "HTTP_EXCEPTION",
                throwable,
                throwable.getMessage()
        );

    }

    /**
     * 业务异常：重写此方法自定义toast行为
     *
     * @param code     业务异常code
     * @param message  消息提示
     * @param response 数据
     */
    protected void onBusinessErrorWithToast(int code, String message, B response) {
        // An empty or null message is replaced by the common server-error string, so a toast still
        // appears.
        if (isBizCommonToast(code)) {
            showToast(TextUtils.isEmpty(message) ? BaseApplication.getApplication().getString(R.string.common_server_error) : message);
        }
        onBusinessError(code, message, response);
    }

    /**
     * API异常：重写此方法自定义toast行为
     *
     * @param code      api code
     * @param message   消息提示
     * @param throwable 异常信息
     */
    protected void onApiErrorWithToast(int code, String message, Throwable throwable) {
        // Throwables other than HttpException and NonNetException get no toast and reach
        // onApiError only.
        if (isServerError(throwable)) {
            showToast(BaseApplication.getApplication().getString(R.string.common_server_error));
        }
        onApiError(code, message, throwable);
    }

    protected abstract void success(B response);

    protected abstract void onApiError(int code, String message, Throwable throwable);

    protected abstract void onBusinessError(int code, String message, B response);

    protected void onLoginError(int code, String message, B response) {
        // Login errors do both: the hunter is notified and onBusinessError is still called with
        // the response.
        BusinessErrorHunter.getInstance().notify(code, message);
        onBusinessError(code, message, response);
    }

    protected void onErrorToast(String errorMessage) {
        showToast(errorMessage);
    }

    protected void showToast(String message) {
        // Only null is skipped; an empty string is still passed to the toast.
        if (message == null) {
            return;
        }
        FTToast.INSTANCE.showToast(BaseApplication.getApplication(), message);
    }


    protected boolean isErrorToast(int code) {
        return code == ApiStatusCode.ERROR_TOAST.getApiStatusCode();
    }

    protected boolean isLoginError(int code) {
        // If isSupportLogin is overridden to false, login codes fall through to the error-toast,
        // captcha or generic branches.
        return BusinessErrorHunter.getInstance().isLoginErrorCode(code) && isSupportLogin();
    }

    protected boolean isBusinessCaptchaError(int code) {
        return BusinessErrorHunter.getInstance().isBusinessErrorCode(code) && isSupportCaptchaError();
    }

    /**
     * 判断接口请求，是否数据是否正常返回
     *
     * @param code 返回码
     * @return boolean true 成功 false 非成功
     */
    protected boolean isSuccess(int code) {
        return code == ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode();
    }

    protected boolean isServerError(Throwable throwable) {
        return (throwable instanceof HttpException || throwable instanceof NonNetException) && isApiErrorAutoToast();
    }

    /**
     * The four hooks below default to true; subclasses override them to opt out of each default
     * behavior.
     */
    protected boolean isApiErrorAutoToast() {
        return true;
    }

    protected boolean isBizCommonToast(int code) {
        return true;
    }

    protected boolean isSupportCaptchaError() {
        return true;
    }

    protected boolean isSupportLogin() {
        return true;
    }
}
