/*
 * Adds two error transformers, supplied by the subclass, in front of the base publishing path.
 * publishToObserver sends each request through the API transformer, then the business transformer,
 * then the base class's thread switching and forwarding to the subject.
 */
package com.ca.jalvabex.customer.refactor.datamanager;

import android.annotation.SuppressLint;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

public abstract class BaseAutoErrorDataManager extends BaseDataManager {

    /**
     * child need to override this method for providing api error transformer
     * @param <T>
     * @return
     */
    protected abstract <T> ObservableTransformer<T,T> provideApiTransformer();

    protected abstract <T> ObservableTransformer<T,T> provideBusinessTransformer();

    @Override
    @SuppressLint("CheckResult")
    protected <T> void publishToObserver(Observable<T> observable, PublishSubject<T> subject) {
        // The business transformer is composed after the API transformer, so it works on the API
        // transformer's output, not on the raw upstream.
        Observable<T> transformed = observable.compose(provideApiTransformer())
                .compose(provideBusinessTransformer());
        super.publishToObserver(transformed, subject);
    }
}
