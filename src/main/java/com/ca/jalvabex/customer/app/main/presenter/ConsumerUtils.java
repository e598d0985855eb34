/*
 * Turns an RxJava Notification that wraps a Retrofit Response into exactly one call on a
 * ConsumerObserver: success, API error or business error. A response whose HTTP code matches the
 * login-error status goes to BusinessErrorHunter instead, and the observer gets no callback.
 * Callers reach it through the shared instance from getInstance.
 */
package com.ca.jalvabex.customer.app.main.presenter;

import ca.jalvabex.common.net.BusinessErrorHunter;
import ca.jalvabex.common.net.observer.ApiStatusCode;
import ca.jalvabex.information.utils.ResponseErrorUtils;

import io.reactivex.Notification;

import retrofit2.Response;

public class ConsumerUtils {
    private static ConsumerUtils consumerUtils;

    /**
     * The instance is created on first use and then reused for every later call.
     */
    public static ConsumerUtils getInstance(){
        if(consumerUtils == null){
            consumerUtils = new ConsumerUtils();
        }
        return consumerUtils;
    }

    /**
     * Checks run in a fixed order: a null notification, then an onNext value, then an onError. An
     * onComplete notification produces no callback. A null observer returns at once, so nothing is
     * reported.
     */
    public <T> void getConsumer(Notification<Response<T>> notification, ConsumerObserver<T> consumerObserver) {
        if (consumerObserver == null) {
            return;
        }
        try {
            if (notification == null) {
                consumerObserver.onApiError(ApiStatusCode.ERROR_DATA.getApiStatusCode(), "");
                return;
            }

            if (notification.isOnNext()) {
                Response<T> response = notification.getValue();
                if (response == null) {
                    consumerObserver.onBusinessError(ApiStatusCode.ERROR_UNKNOWN.getApiStatusCode(), "");
                    return;
                }
                T t = response.body();
                // Null-body responses are reported as business errors before the status code is
                // read, so they never reach the status branches below.
                if (t == null) {
                    consumerObserver.onBusinessError(ApiStatusCode.ERROR_UNKNOWN.getApiStatusCode(), "");
                    return;
                }

                int httpStatusCode = response.code();
                // The login check comes before the success check. Only an exact match with the
                // success code counts as success; any other code, including another 2xx, goes to
                // onApiError.
                if (isLoginError(httpStatusCode)) {
                    //登录失效回调
                    onLoginError(httpStatusCode, response.message());
                } else if (isSuccess(httpStatusCode)) {
                    consumerObserver.success(t);
                } else {
                    consumerObserver.onApiError(httpStatusCode, ResponseErrorUtils.parseReponseErrorMessage(response));

                }
            } else if (notification.isOnError()) {
                consumerObserver.onApiError(ApiStatusCode.ERROR_DATA.getApiStatusCode(), "");
            }
        } catch (Exception e) {
            consumerObserver.onBusinessError(ApiStatusCode.ERROR_UNKNOWN.getApiStatusCode(), e.getMessage());
        }
    }
    static protected void onLoginError(int status, String error) {
        BusinessErrorHunter.getInstance().notify(status, error);
    }

    protected boolean isLoginError(int code) {
        return code == ApiStatusCode.LOGIN_ERROR_RUBY.getApiStatusCode();
    }

    protected boolean isSuccess(int code) {
        return code == ApiStatusCode.SUCCESS_CODE_RUBY.getApiStatusCode();
    }

}
