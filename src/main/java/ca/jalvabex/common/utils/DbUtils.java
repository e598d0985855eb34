package ca.jalvabex.common.utils;

import android.os.Handler;
import android.os.Looper;

import ca.jalvabex.common.rxjava.SimpleOptional;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs database work off the main thread, on ThreadUtils' database executor, and hands the result
 * back on the main thread.
 */
public class DbUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private DbUtils() {
    }

    /**
     * The work itself, run on the database executor.
     */
    public interface IDbTask<T> {
        T doSthInSub();
    }

    /**
     * Receives the result of an IDbTask on the main thread.
     */
    public interface IDbTask2<T> {
        void doSthInMain(T t);
    }

    /**
     * Runs the task on the database executor; its result is not used.
     */
    public static <T> void runDbTaskForExcutors(final IDbTask<T> task) {
        runDbTaskForExcutors(task, null);
    }

    /**
     * Runs the task on the database executor and posts its result to the callback on the main
     * thread. A null callback drops the result.
     */
    public static <T> void runDbTaskForExcutors(final IDbTask<T> task, final IDbTask2<T> callback) {
        ThreadUtils.getDBExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final T result = task.doSthInSub();
                if (callback != null) {
                    MAIN_HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.doSthInMain(result);
                        }
                    });
                }
            }
        });
    }

    /**
     * Same as runDbTaskForRxJava(task, callback, onError), with errors written to the log.
     */
    public static <T> Disposable runDbTaskForRxJava(final IDbTask<T> task, final IDbTask2<T> callback) {
        return runDbTaskForRxJava(task, callback, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Runs the task as an Rx chain on the database executor and delivers the result to the callback
     * on the main thread; a failure, including a null result, goes to onError. The returned
     * Disposable cancels the delivery.
     */
    public static <T> Disposable runDbTaskForRxJava(final IDbTask<T> task, final IDbTask2<T> callback, Consumer<? super Throwable> onError) {
        return Observable.fromCallable(task::doSthInSub)
                .subscribeOn(Schedulers.from(ThreadUtils.getDBExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::doSthInMain, onError);
    }

    /**
     * The task as an Observable that runs it on the database executor and emits its result once,
     * wrapped so a null result can be emitted too. The caller picks the thread it observes on.
     */
    public static <T> Observable<SimpleOptional<T>> runDbTaskToObservable(final IDbTask<T> task) {
        return Observable.fromCallable(() -> SimpleOptional.of(task.doSthInSub()))
                .subscribeOn(Schedulers.from(ThreadUtils.getDBExecutor()));
    }
}
