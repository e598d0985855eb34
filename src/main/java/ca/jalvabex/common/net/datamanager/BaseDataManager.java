/*
 * A base for RxJava 2 data managers. publish and publishToObserver subscribe to a source
 * Observable on the io scheduler and push its results into a PublishSubject on the Android main
 * thread; the subscribe overloads attach consumers to such subjects. publish wraps each value and
 * each error in a Notification, so its subject never terminates. publishToObserver forwards errors
 * as onError, which ends that subject. PublishSubject does not replay, so consumers must subscribe
 * before publishing starts.
 */
package ca.jalvabex.common.net.datamanager;

import android.annotation.SuppressLint;

import ca.jalvabex.lib_net.BaseObserver;
import ca.jalvabex.lib_net.transform.HandleBizErrTransformer;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

@Deprecated
public abstract class BaseDataManager {

    protected <T> Disposable subscribe(PublishSubject<T> publisher, Consumer<T> consumer) {
        return publisher.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    protected <T> Disposable subscribe(PublishSubject<T> subject, BaseObserver<T> observer) {
        subject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        // subscribe(Observer) returns nothing, so this hands back the disposable the BaseObserver
        // keeps for itself.
        return observer.attachedDisposable();
    }

    @SuppressLint("CheckResult")
    protected <T> void publish(Observable<T> ob, PublishSubject<Notification<T>> publisher) {
        // The business-error transformer runs first. Anything it turns into an error reaches the
        // subject as an OnError notification, not as a terminal event.
        ob.compose(new HandleBizErrTransformer<T>())
                .compose(applyTransformer())
                .subscribe(t -> {
                    publisher.onNext(Notification.createOnNext(t));
                }, throwable -> {
                    publisher.onNext(Notification.createOnError(throwable));
                });
    }

    @SuppressLint("CheckResult")
    protected <T> void publishToObserver(Observable<T> ob, PublishSubject<T> observer) {
        ob.compose(applyTransformer()).subscribe(t -> {
            observer.onNext(t);
        }, throwable -> {
            observer.onError(throwable);
        });
    }


    /**
     * concat subscribes to ob2 only after ob1 completes, so an error in ob1 skips ob2 entirely.
     */
    protected <T> void publishWithConcat(Observable<T> ob1, Observable<T> ob2, PublishSubject<Notification<T>> publisher) {
        publish(Observable.concat(ob1, ob2), publisher);
    }

    private <T> ObservableTransformer<T, T> applyTransformer() {
        // subscribeOn applies to the whole upstream wherever it sits, so the source runs on io and
        // emissions reach the subject on the main thread.
        return observable -> observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
