/*
 * Applies the same code dispatch as ResultObserver to upload results, with the response type fixed
 * as BaseResponse2 of D and E. A null response becomes a business error with ERROR_DATA. A code is
 * checked in this order: success, login, error toast, captcha, and finally the generic business
 * error with a toast. There is no server-migrating branch, onFail does not report to Sentry, and
 * captcha handling has no support hook.
 */
package ca.jalvabex.common.net.observer;

import android.text.TextUtils;

import ca.jalvabex.common.base.BaseApplication;
import ca.jalvabex.common.net.BusinessErrorHunter;
import ca.jalvabex.core.common.R;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;
import ca.jalvabex.lib_net.base.StatusCode;
import ca.jalvabex.lib_net.exception.NonNetException;
import ca.jalvabex.lib_net.ftupload.base.BaseUploadResultObserver;

import jalvabex.common.android.prompt.toast.FTToast;

import retrofit2.HttpException;

/**
 * <pre>
 *      desc   : 上传默认回调
 * </pre>
 */
public abstract class UploadResultObserver<D, E extends ExtraData> extends BaseUploadResultObserver<D, E> {

    /**
     * Subclasses implement the three callbacks; the dispatch below decides which one runs, if any.
     */
    protected abstract void success(BaseResponse2<D, E> response);

    protected abstract void onApiError(int code, String message, Throwable throwable);

    protected abstract void onBusinessError(int code, String message, BaseResponse2<D, E> response);

    @Override
    protected void onSuccess(BaseResponse2<D, E> response) {
        if (response == null) {
            // The null case passes a null response, so onBusinessError has to allow it.
            onBusinessError(StatusCode.ERROR_DATA.getStatusCode(), "", null);
        } else {
            int code = response.getCode();
            // Without a migrating check, a migrating code is tested against the login, error-toast
            // and captcha branches and otherwise lands in the generic business error.
            if (isSuccess(code)) {
                success(response);
            } else if (isLoginError(code)) {
                onLoginError(code, response.getMessage(), response);
            } else if (isErrorToast(code)) {
                onErrorToast(response.getMessage());
            } else if (isBusinessCaptchaError(code)) {
                // Captcha codes only notify the hunter; no subclass callback runs.
                BusinessErrorHunter.getInstance().notifyBusiness(code, response.getMessage());
            } else {
                onBusinessErrorWithToast(code, response.getMessage(), response);
            }
        }
    }

    @Override
    protected void onFail(int code, String message, Throwable throwable) {
        // Unlike ResultObserver, a transport failure is not sent to Sentry.
        onApiErrorWithToast(code, message, throwable);
    }

    /**
     * 业务异常：重写此方法自定义toast行为
     *
     * @param code     业务异常code
     * @param message  消息提示
     * @param response 数据
     */
    protected void onBusinessErrorWithToast(int code, String message, BaseResponse2<D, E> response) {
        // An empty or null message is replaced by the common server-error string.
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
        // Only HttpException and NonNetException cause the server-error toast.
        if (isServerError(throwable)) {
            showToast(BaseApplication.getApplication().getString(R.string.common_server_error));
        }
        onApiError(code, message, throwable);
    }

    protected void onLoginError(int code, String message, BaseResponse2<D, E> response) {
        // The hunter is notified first, and the subclass still receives onBusinessError.
        BusinessErrorHunter.getInstance().notify(code, message);
        onBusinessError(code, message, response);
    }

    protected void onErrorToast(String errorMessage) {
        showToast(errorMessage);
    }

    protected void showToast(String message) {
        // Null messages are skipped, while empty strings are still shown.
        if (message == null) {
            return;
        }
        FTToast.INSTANCE.showToast(BaseApplication.getApplication(), message);
    }

    protected boolean isErrorToast(int code) {
        return code == ApiStatusCode.ERROR_TOAST.getApiStatusCode();
    }

    protected boolean isLoginError(int code) {
        return BusinessErrorHunter.getInstance().isLoginErrorCode(code) && isSupportLogin();
    }

    protected boolean isBusinessCaptchaError(int code) {
        // No support hook is consulted here, so to opt out, override this method itself.
        return BusinessErrorHunter.getInstance().isBusinessErrorCode(code);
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
     * These hooks default to true and exist to be overridden per request.
     */
    protected boolean isApiErrorAutoToast() {
        return true;
    }

    protected boolean isBizCommonToast(int code) {
        return true;
    }

    protected boolean isSupportLogin() {
        return true;
    }
}
