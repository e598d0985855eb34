/*
 * Repeats a network use case on a timer: each tick of an interval runs create for the same request
 * and observer, and every resulting disposable is collected so that destroy can cancel them
 * together when the owner is destroyed.
 */
package ca.jalvabex.common.base.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public abstract class LooperNetUseCase<R, D, E extends ExtraData> extends NetUseCase<R, D, E> {
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    public LooperNetUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Disposable executeByRxJava(final R r, final BizResultObserver<D, E> bizResultObserver) {
        // With delayInterval 0, interval 5 and SECONDS, ticks fire at 0, 5, 10 seconds and so on;
        // the returned disposable is what stops the ticking.
        Disposable disposable = Observable.interval(delayInterval(), interval(), timeUnit())
                .doOnNext(aLong -> compositeDisposable.add(create(r, bizResultObserver)))
                .subscribe(aLong -> {

                });
        return disposable;
    }

    @Override
    protected void destroy() {
        super.destroy();
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    protected long delayInterval() {
        return 0;
    }

    protected abstract long interval();

    protected abstract TimeUnit timeUnit();
}
