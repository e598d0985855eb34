package ca.jalvabex.common.base.usecase;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * RxJava 用例: a subclass builds and subscribes the work in create(); every subscription is
 * disposed when the lifecycle owner is destroyed. Callers build some use cases without an owner
 * (a token refresh loop, a report sent from a dialog): those are disposed only by dispose()/destroy().
 *
 * @param <R> request
 * @param <D> data
 * @param <O> observer that receives the result
 */
public abstract class RxUseCase<R, D, O> extends UseCase implements DefaultLifecycleObserver {
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private Disposable mDisposable;
    private final LifecycleOwner mOwner;

    public RxUseCase(LifecycleOwner owner) {
        mOwner = owner;
        if (owner != null) {
            owner.getLifecycle().addObserver(this);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        destroy();
    }

    /**
     * The owner this use case is bound to, or null.
     */
    public LifecycleOwner getLifecycleOwner() {
        return mOwner;
    }

    /**
     * As LifecycleCase: an Activity or other Context owner as is, a Fragment's context (null while
     * detached), else null.
     */
    protected Context getContext() {
        if (mOwner instanceof Fragment) {
            return ((Fragment) mOwner).getContext();
        }
        if (mOwner instanceof Context) {
            return (Context) mOwner;
        }
        return null;
    }

    /**
     * Starts the work. Earlier executions keep running; dispose() stops the latest one, destroy()
     * stops all of them.
     */
    public void execute(R r, O observer) {
        if (mDisposable != null && mDisposable.isDisposed()) {
            mDisposables.delete(mDisposable);
        }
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
        if (mDisposable != null) {
            mDisposables.delete(mDisposable);
        }
    }

    protected void destroy() {
        // clear keeps the composite usable should the use case be executed again.
        mDisposables.clear();
        mDisposable = null;
    }
}
