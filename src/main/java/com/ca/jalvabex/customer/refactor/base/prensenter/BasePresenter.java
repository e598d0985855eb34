/*
 * Base presenter that holds the attached view and a container of Rx subscriptions. attachView
 * stores the view; detachView drops it and disposes every subscription added through
 * addSubscription.
 */
package com.ca.jalvabex.customer.refactor.base.prensenter;

import com.ca.jalvabex.customer.refactor.base.implement.IPresenter;
import com.ca.jalvabex.customer.refactor.base.implement.IView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 基础的Presenter
 */
 public abstract class BasePresenter<V extends IView> implements IPresenter<V> {
    /**
     * Created once per presenter and never replaced. clear() on detach disposes the contents but
     * keeps the container usable, so subscriptions added after a later attachView are still
     * tracked.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    protected V mView;
    @Override
    public void attachView(V mvpView) {
        mView = mvpView;
    }

    @Override
    public void detachView() {
        mView = null;
        if (disposables != null) {
            disposables.clear();
        }
    }

    protected void addSubscription(Disposable subscription) {
        if (disposables != null) {
            disposables.add(subscription);
        }
    }

    /**
     * Returns null between detachView and the next attachView, so late callbacks must check it.
     */
    protected V getView(){
        return mView;
    }

}
