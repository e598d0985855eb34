package ca.jalvabex.android.payment.net.observer;

import ca.jalvabex.android.payment.net.handler.ApiStatusCode;
import ca.jalvabex.lib_net.base.BaseResponse2;

/**
 * Like BaseObserver, with the response's code read: a success code goes to onSuccess, any other
 * (or no response) to onBizError with the server's message.
 */
public abstract class PaymentBizResultObserver<T extends BaseResponse2<?, ?>> extends BaseObserver<T> {

    @Override
    public void onNext(T response) {
        if (response == null) {
            onBizError(ApiStatusCode.ERROR_UNKNOWN.getApiStatusCode(), null);
        } else if (response.getCode() == ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode()) {
            onSuccess(response);
        } else {
            onBizError(response.getCode(), response.getMessage());
        }
    }

    public abstract void onBizError(int errorCode, String errMsg);
}
