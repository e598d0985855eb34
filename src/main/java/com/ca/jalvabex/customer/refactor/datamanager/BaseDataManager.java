/*
 * Helpers that run a request observable on an io thread, deliver its results to a PublishSubject
 * on the main thread, and let screens subscribe to that subject. A subclass keeps one subject per
 * request type. It fires requests with publish or publishToObserver and hands out subscriptions
 * made through the subscribe overloads. A PublishSubject does not replay, so a subscriber must be
 * attached before a request is fired to see its result.
 */
package com.ca.jalvabex.customer.refactor.datamanager;

import android.annotation.SuppressLint;

import ca.jalvabex.lib_net.BaseObserver;

import com.ca.jalvabex.customer.refactor.net.cache.CachedResponse;
import com.ca.jalvabex.customer.refactor.net.cache.NetCacheManager;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.Callable;

/**
 * 基础的publishSubject
 */
public abstract class BaseDataManager {

    protected <T> Disposable subscribe(PublishSubject<T> subject, Consumer<T> consumer) {
        return subject.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    protected <T> Disposable subscribe(PublishSubject<T> subject, BaseObserver<T> baseObserver) {
        // Observable.subscribe(Observer) returns nothing in RxJava 2, so the disposable is taken
        // from the observer itself.
        subject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseObserver);
        return baseObserver.attachedDisposable();
    }

    @SuppressLint("CheckResult")
    protected <T> void publish(Observable<T> observable, final PublishSubject<Notification<T>> subject) {
        // Values and errors are both wrapped as Notification values and sent through onNext, so
        // the subject never terminates and keeps serving later requests; completion of the source
        // is not forwarded.
        observable.compose(this.applyTransformer())
                .subscribe(
                        t -> subject.onNext(Notification.createOnNext(t)),
                        e -> subject.onNext(Notification.createOnError(e))
                );
    }

    /**
     * 主要用于继承了基本ErrorTransformer类的observable
     * @param observable
     * @param subject
     * @param <T>
     */
    @SuppressLint("CheckResult")
    protected <T> void publishToObserver(Observable<T> observable, final PublishSubject<T> subject) {
        // Unlike publish, an error here terminates the subject, and later requests published to it
        // reach no subscriber.
        observable.compose(this.applyTransformer()).subscribe(subject::onNext, subject::onError);
    }

    protected <T> void publishWithConcat(Observable<T> source1, Observable<T> source2, PublishSubject<Notification<T>> subject) {
        // source2 is subscribed only after source1 completes; if source1 fails, that error is
        // published and source2 never runs.
        Observable<T> observable = Observable.concat(source1, source2);
        publish(observable, subject);
    }

    protected Observable<CachedResponse> getNetCacheObservable(String cacheKey) {
        // The cache lookup runs at once on the calling thread, not at subscription, and
        // Observable.just rejects a null result with a NullPointerException.
        return Observable.just(NetCacheManager.getInstance().getCachedContent(cacheKey));
    }

    private <T> ObservableTransformer<T, T> applyTransformer(){
        // subscribeOn moves the upstream work to an io thread wherever it sits in the chain, while
        // observeOn delivers every result on the main thread.
        return search -> search
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @SuppressLint("CheckResult")
    public <T> void  fromCallable(Callable<T> callable, final Consumer<T> consumer){
        Observable<T> source = Observable.fromCallable(callable);
        // The callable runs on an io thread and its result reaches the consumer on the main
        // thread; a failure is only printed, and no disposable is returned to cancel the work.
        source.compose(this.applyTransformer()).subscribe(consumer, Throwable::printStackTrace);
    }
}
