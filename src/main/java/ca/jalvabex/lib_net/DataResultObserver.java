package ca.jalvabex.lib_net;

import ca.jalvabex.lib_net.exception.BusinessException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求结果观察者：把 Observer 的事件转换为 onSuccess / onFail 回调。
 * Errors arrive in onFail with a local code from {@link ca.jalvabex.lib_net.base.StatusCode} and
 * the original throwable, unwrapped when it came as a BusinessException.
 */
public abstract class DataResultObserver<T> implements Observer<T> {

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
        onFail(exception.getCode(), exception.getMessage(), exception.getThrowable());
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    /**
     * The Disposable of the current subscription, null before onSubscribe.
     */
    public Disposable attachedDisposable() {
        return disposable;
    }

    /**
     * 请求成功
     */
    protected void onSuccess(T data) {
    }

    /**
     * 请求失败
     *
     * @param code      本地错误码
     * @param message   错误信息
     * @param throwable 原始异常
     */
    protected void onFail(int code, String message, Throwable throwable) {
    }

    /**
     * 请求结束：在 onComplete 或 onFail 之后调用
     */
    protected void onFinish() {
    }
}
