/*
 * Routes an RxJava Notification that wraps a BaseResponse to exactly one callback. An error
 * notification goes to onError, a missing notification or missing response becomes an error, and a
 * present response is classified by its code. The code can mean a toast-only error, a login error,
 * success, or any other business error, which also gets a generic toast. Subclasses must supply
 * onBusinessError and success, and can override the predicate hooks to change the routing. Each
 * toast is shown and then reported to VdsAgent. Any exception thrown during dispatch, including
 * one thrown by a subclass callback, is reported to SentryMetrics as an unknown API error.
 */
package ca.jalvabex.common.net.observer;

import android.widget.Toast;

import ca.jalvabex.android.metrics.SentryMetrics;
import ca.jalvabex.common.R;
import ca.jalvabex.common.base.BaseApplication;
import ca.jalvabex.common.net.BusinessErrorHunter;
import ca.jalvabex.lib_net.BaseObserver;
import ca.jalvabex.lib_net.base.BaseResponse;
import ca.jalvabex.lib_net.base.StatusCode;

import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.Notification;

@Deprecated
public abstract class PublishSubjectObserver<T> extends BaseObserver<Notification<BaseResponse<T>>> {

  /**
   * The code checks run in a fixed order, so a code that matches isErrorToast never reaches the
   * login or success checks. When isSupportLogin returns false, a login-error code falls through
   * to isSuccess and then to the generic business error with a toast.
   */
  @Override
  protected void onSuccess(Notification<BaseResponse<T>> baseResponseNotification) {
    try {
      // A null notification is treated as an API error. A null response value further down goes
      // straight to onBusinessError with no toast.
      if (baseResponseNotification == null) {
        onApiError(StatusCode.ERROR_DATA.getStatusCode(), "");
      } else if (baseResponseNotification.isOnError()) {
        onError(baseResponseNotification.getError());
      } else {
        BaseResponse<T> response = baseResponseNotification.getValue();
        if (response == null) {
          onBusinessError(StatusCode.ERROR_DATA.getStatusCode(), "");
        } else {
          int code = response.getCode();
          if (isErrorToast(code)) {
            onErrorToast(response.getMessage());
          } else if (isLoginError(code) && isSupportLogin()) {
            onLoginError(code, response.getMessage());
          } else if (isSuccess(code)) {
            success(response.getData());
          } else {
            onBusinessErrorWithToast(code, response.getMessage());
          }
        }
      }
    } catch (Exception e) {
      // The exception is swallowed here and does not propagate, so the caller only sees onApiError
      // with ERROR_UNKNOWN and an empty message.
      onApiError(StatusCode.ERROR_UNKNOWN.getStatusCode(), "");
      SentryMetrics.catchException("Http_monitor", "PublishSubjectObserver", e);
    }
  }

  /**
   * Shows the fixed server-error string, not the server's message, before delegating to
   * onBusinessError with the original code and message.
   */
  protected void onBusinessErrorWithToast(int code, String message) {
    Toast toast = Toast.makeText(BaseApplication.getApplication(), R.string.common_server_error, Toast.LENGTH_LONG);
    toast.show();
    VdsAgent.showToast(toast);
    onBusinessError(code, message);
  }

  /**
   * Api异常场景自动toast提示，如果isApiErrorAutoToast返回true，则api异常（ERROR_JSON除外）时自动toast提示
   * onApiError会在toast提示之后回调
   *
   * @param code    错误码
   * @param message 错误信息
   */
  @Override
  protected void onApiErrorWrapper(int code, String message) {
    // JSON errors never toast. Because isApiErrorAutoToast returns false by default, no toast is
    // shown unless a subclass opts in. onApiError runs in every case.
    if (isApiErrorAutoToast() && code != StatusCode.ERROR_JSON.getStatusCode()) {
      Toast toast = Toast.makeText(BaseApplication.getApplication(), R.string.common_server_error, Toast.LENGTH_LONG);
      toast.show();
      VdsAgent.showToast(toast);
    }
    onApiError(code, message);
  }

  /**
   * BusinessErrorHunter is told first, and then the subclass receives the same code and message as
   * an ordinary business error.
   */
  protected void onLoginError(int code, String message) {
    BusinessErrorHunter.getInstance().notify(code, message);
    onBusinessError(code, message);
  }

  protected boolean isErrorToast(int code) {
    return code == ApiStatusCode.ERROR_TOAST.getApiStatusCode();
  }

  protected boolean isLoginError(int code) {
    return code == ApiStatusCode.LOGIN_ERROR_JAVA.getApiStatusCode();
  }

  protected boolean isSuccess(int code) {
    return code == ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode();
  }

  /**
   * Unlike the generic path, this toast shows the server-supplied message. The subclass then
   * receives the ERROR_TOAST code rather than the raw response code.
   */
  protected void onErrorToast(String message) {
    Toast toast = Toast.makeText(BaseApplication.getApplication(), message, Toast.LENGTH_LONG);
    toast.show();
    VdsAgent.showToast(toast);
    onBusinessError(ApiStatusCode.ERROR_TOAST.getApiStatusCode(), message);
  }

  protected boolean isApiErrorAutoToast() {
    return false;
  }

  /**
   * Override this to return false so login-error codes are not sent to BusinessErrorHunter.
   */
  protected boolean isSupportLogin() {
    return true;
  }

  /**
   * 业务关联的异常处理
   *
   * @param code    业务错误码
   * @param message 业务错误提示语
   */
  protected abstract void onBusinessError(int code, String message);

  /**
   * 请求成功
   *
   * @param data 请求结果
   */
  protected abstract void success(T data);
}
