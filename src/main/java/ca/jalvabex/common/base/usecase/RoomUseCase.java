/*
 * Runs a subclass-supplied Observable for a request on a background scheduler, io unless
 * configScheduler is overridden, and delivers results to the caller's Observer on the Android main
 * thread. Subscribing with an Observer returns nothing, so a wrapper captures the Disposable
 * passed to onSubscribe, and create can hand it back.
 */
package ca.jalvabex.common.base.usecase;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class RoomUseCase<R, D> extends RxUseCase<R, D, Observer<D>> {
    public RoomUseCase(LifecycleOwner owner) {
        super(owner);
    }


    @Override
    protected Disposable create(R r, Observer<D> observer) {
        ObserverWrapper<D> observerWrapper = new ObserverWrapper<>(observer);
        Observable<D> o = getObservable(r);
        o.subscribeOn(configScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerWrapper);
        // onSubscribe runs while subscribe executes, so the disposable is already set here rather
        // than still null.
        return observerWrapper.getDisposable();
    }

    protected Scheduler configScheduler() {
        return Schedulers.io();
    }

    protected abstract Observable<D> getObservable(R r);

    /**
     * Forwards every signal unchanged to the wrapped observer; its only addition is remembering
     * the upstream Disposable.
     */
    private static class ObserverWrapper<T> implements Observer<T> {
        protected io.reactivex.disposables.Disposable disposable;
        private Observer<T> observer;

        public ObserverWrapper(Observer<T> observer) {
            this.observer = observer;
        }

        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable d) {
            disposable = d;
            observer.onSubscribe(d);
        }

        @Override
        public void onNext(@NonNull T t) {
            observer.onNext(t);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            observer.onError(e);
        }

        @Override
        public void onComplete() {
            observer.onComplete();
        }

        public io.reactivex.disposables.Disposable getDisposable() {
            return disposable;
        }
    }
}
