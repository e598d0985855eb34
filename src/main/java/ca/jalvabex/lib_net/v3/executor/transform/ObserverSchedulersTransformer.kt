/*
 * Adds subscribeOn and observeOn to an Observable, skipping either one whose scheduler is null;
 * when both are null the upstream is returned as it is.
 */
package ca.jalvabex.lib_net.v3.executor.transform

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

/**
 * 指定订阅线程和观察线程；传 null 的一方保持原线程不变。
 */
class ObserverSchedulersTransformer<T> private constructor(
    private val subscribeScheduler: Scheduler?,
    private val observerScheduler: Scheduler?
) : ObservableTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        var observable = upstream
        // subscribeOn goes before observeOn, so upstream work runs on subscribeScheduler and items
        // reach downstream on observerScheduler.
        if (subscribeScheduler != null) {
            observable = observable.subscribeOn(subscribeScheduler)
        }
        if (observerScheduler != null) {
            observable = observable.observeOn(observerScheduler)
        }
        return observable
    }

    companion object {

        fun <T> create(subscribeScheduler: Scheduler?, observerScheduler: Scheduler?): ObserverSchedulersTransformer<T> {
            return ObserverSchedulersTransformer(subscribeScheduler, observerScheduler)
        }
    }
}
