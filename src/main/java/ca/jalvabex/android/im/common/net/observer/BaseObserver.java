/*
 * Observer for IM API replies that routes every outcome to onSuccess or onFail. onSubscribe and
 * onComplete do nothing, so the Disposable is not kept.
 */
package ca.jalvabex.android.im.common.net.observer;

import ca.jalvabex.android.im.common.net.beans.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * IM接口的观察者：返回成功时onSuccess，业务失败或请求出错时onFail
 */
public abstract class BaseObserver<T extends BaseResponse<?>> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T response) {
        if (response != null && response.isSuccess()) {
            onSuccess(response);
        } else {
            // A null reply or a failure code becomes an IllegalStateException carrying the reply's
            // message, e.g. a reply with message "busy" arrives as IllegalStateException("busy").
            onFail(new IllegalStateException(response == null ? "empty response" : response.getMessage()));
        }
    }

    @Override
    public void onError(Throwable e) {
        onFail(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T response);

    public abstract void onFail(Throwable e);
}
