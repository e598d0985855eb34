package com.ca.jalvabex.customer.common.mvp;

import android.content.Context;

import com.library.okhttp3.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the first screens' presenters. Requests put in {@link #requestCallList} and
 * subscriptions given to {@link #addSubscription(Disposable)} are cancelled when the view
 * detaches; {@link #getView()} is null from then on, so callbacks check it before use.
 */
public abstract class BasePresenter<V extends IView> implements IPresenter<V> {

    protected final String TAG = getClass().getSimpleName();

    protected Context context;

    public List<RequestCall> requestCallList = new ArrayList<RequestCall>();

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    private V mView;

    public BasePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        removeRequestCall();
        mDisposables.clear();
    }

    /**
     * Cancels the requests put in {@link #requestCallList}, skipping null entries, and empties it;
     * the view stays attached.
     */
    public void removeRequestCall() {
        for (RequestCall call : requestCallList) {
            if (call != null) call.cancel();
        }
        requestCallList.clear();
    }

    protected void addSubscription(Disposable subscription) {
        if (subscription != null) {
            mDisposables.add(subscription);
        }
    }

    public V getView() {
        return mView;
    }
}
