package ca.jalvabex.common.base.presenter;

import android.content.Context;
import android.view.View;

import kotlin.Pair;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import ca.jalvabex.android.tracker.FTTracker;
import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 基础的Presenter
 */
public abstract class BasePresenter<V extends IView> implements IPresenter<V> {
    /**
     * Holds the subscriptions made while a view is attached.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // clear, not dispose, keeps the composite usable, so the presenter can be attached again.
        mView = null;
        mDisposables.clear();
    }

    protected void addSubscription(Disposable subscription) {
        if (subscription != null) {
            mDisposables.add(subscription);
        }
    }

    /**
     * Returns null after detachView, so async callbacks must check it before use.
     */
    public V getView() {
        return mView;
    }

    /**
     * Reports a batch of tracker events (event key and its parameters) in one call, as the list
     * exposure reports of the presenters do.
     */
    protected void reportTrackerEvents(List<? extends Pair<String, ? extends Map<String, ?>>> events) {
        if (events == null || events.isEmpty()) {
            return;
        }
        FTTracker.Companion.getInstance().trackEvent(events);
    }

    /**
     * The lifecycle owner that use cases of this presenter bind to: the view itself when it is an
     * activity or fragment, the owner of a custom view's tree or its context, and the process
     * lifecycle when the view gives none (e.g. after detachView).
     */
    public LifecycleOwner getLifecycleOwnerCompat() {
        V view = mView;
        if (view instanceof LifecycleOwner) {
            return (LifecycleOwner) view;
        }
        if (view instanceof View) {
            LifecycleOwner owner = ViewTreeLifecycleOwner.get((View) view);
            if (owner != null) {
                return owner;
            }
            Context context = ((View) view).getContext();
            if (context instanceof LifecycleOwner) {
                return (LifecycleOwner) context;
            }
        }
        return ProcessLifecycleOwner.get();
    }
}
