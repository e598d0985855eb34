package ca.jalvabex.lib_net;

import ca.jalvabex.lib_net.exception.BusinessException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 旧版请求观察者：成功时回调 onSuccess，失败时以本地错误码回调 onApiErrorWrapper。
 */
@Deprecated
public abstract class BaseObserver<T> implements Observer<T> {

    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        BusinessException exception = BusinessException.of(e);
        onApiErrorWrapper(exception.getCode(), exception.getMessage());
    }

    @Override
    public void onComplete() {
    }

    /**
     * The Disposable of the current subscription, null before onSubscribe.
     */
    public Disposable attachedDisposable() {
        return disposable;
    }

    protected abstract void onSuccess(T t);

    /**
     * Subclasses hook here to act (for example toast) before onApiError; the default only
     * forwards.
     */
    protected void onApiErrorWrapper(int code, String message) {
        onApiError(code, message);
    }

    /**
     * 接口异常（网络、服务器、解析）
     */
    protected void onApiError(int code, String message) {
    }
}
