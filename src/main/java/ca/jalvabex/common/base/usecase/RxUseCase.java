package ca.jalvabex.common.base.usecase;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * RxJava 用例: a subclass builds and subscribes the work in create(); every subscription is
 * disposed when the lifecycle owner is destroyed.
 *
 * @param <R> request
 * @param <D> data
 * @param <O> observer that receives the result
 */
public abstract class RxUseCase<R, D, O> extends LifecycleCase {
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private Disposable mDisposable;

    public RxUseCase(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * Starts the work. Earlier executions keep running; dispose() stops the latest one, destroy()
     * stops all of them.
     */
    public void execute(R r, O observer) {
        Disposable disposable = executeByRxJava(r, observer);
        mDisposable = disposable;
        if (disposable != null) {
            mDisposables.add(disposable);
        }
    }

    /**
     * Subscribes once by default; subclasses may wrap create() (e.g. repeat it on an interval).
     */
    protected Disposable executeByRxJava(R r, O observer) {
        return create(r, observer);
    }

    /**
     * Builds and subscribes the work for one request, delivering to the observer.
     */
    protected abstract Disposable create(R r, O observer);

    /**
     * The subscription of the latest execute, or null before the first one.
     */
    public Disposable getDisposable() {
        return mDisposable;
    }

    /**
     * Cancels the latest execution.
     */
    public void dispose() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void destroy() {
        super.destroy();
        // clear keeps the composite usable should the use case be executed again.
        mDisposables.clear();
        mDisposable = null;
    }
}
