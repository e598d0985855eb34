package ca.jalvabex.common.base.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;

import kotlin.Unit;

/**
 * 网络请求用例: a subclass supplies the request Observable in getObserver(); execute() runs it on
 * the io scheduler and delivers the response on the main thread to a BizResultObserver, which
 * sorts it into success, business error and api error. Requests still running when the lifecycle
 * owner is destroyed are disposed.
 *
 * @param <R> request
 * @param <D> data of the response
 * @param <E> extra data of the response
 */
public abstract class NetUseCase<R, D, E extends ExtraData> extends RxUseCase<R, D, BizResultObserver<D, E>> {

    public NetUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Disposable create(R r, BizResultObserver<D, E> observer) {
        getObserver(r == null ? unitRequest() : r)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        // subscribe(Observer) returns nothing; the observer keeps the disposable it was handed in
        // onSubscribe, which happens synchronously inside subscribe().
        return observer.attachedDisposable();
    }

    /**
     * Unit when the subclass takes a Kotlin Unit request (callers give none), else null.
     */
    @SuppressWarnings("unchecked")
    private R unitRequest() {
        for (Method method : getClass().getDeclaredMethods()) {
            if (method.getName().equals("getObserver") && method.getParameterTypes().length == 1
                    && method.getParameterTypes()[0] == Unit.class) {
                return (R) Unit.INSTANCE;
            }
        }
        return null;
    }

    /**
     * 构建网络请求
     */
    protected abstract Observable<BaseResponse2<D, E>> getObserver(R request);
}
