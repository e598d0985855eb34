/*
 * Runs network requests either as RxJava streams delivered to a result observer or as a suspend
 * call that returns a response object. Both Rx paths check connectivity first and substitute a
 * NonNetException error when offline. They then pass any error through HandleExceptionTransformer
 * and apply the caller's schedulers, and the subscription can be tied to an optional
 * LifecycleOwner. The coroutine path does the same connectivity check but turns failures into a
 * response value instead of an error signal.
 */
package ca.jalvabex.lib_net.v3.executor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.lib_net.DataResultObserver
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import ca.jalvabex.lib_net.base.toResponse
import ca.jalvabex.lib_net.exception.NonNetException
import ca.jalvabex.lib_net.v3.RequestResultCompatObserver
import ca.jalvabex.lib_net.v3.RequestResultObserver
import ca.jalvabex.lib_net.v3.executor.transform.HandleExceptionTransformer
import ca.jalvabex.lib_net.v3.executor.transform.ObserverSchedulersTransformer
import ca.jalvabex.lib_net.v3.isConnected
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import kotlin.coroutines.cancellation.CancellationException

/**
 * 发布者执行器
 */
object PublishHttpExecutor {

    /**
     * Observable.just captures the connectivity result when this method is called, not at
     * subscription; the chain is subscribed within the same call, so the two moments coincide
     * here.
     */
    private fun checkNetworkConnect(): Observable<Boolean> {
        return Observable.just(isConnected(FTRetrofitClientV3.applicationContext))
    }

    /**
     * 执行请求
     *
     * @param lifecycleOwner        生命周期
     * @param subscribeScheduler    被订阅的线程
     * @param observerScheduler     订阅结果的线程
     * @param requestObservable     请求的被观察者
     * @param callback              结果观察者回调
     */
    fun <D, E : ExtraData, R : BaseResponse2<D, E>> exec(
        lifecycleOwner: LifecycleOwner?,
        subscribeScheduler: Scheduler?,
        observerScheduler: Scheduler?,
        requestObservable: Observable<R>,
        callback: DataResultObserver<R>?
    ): Disposable {
        val observer = RequestResultObserver(callback)
        // Offline, requestObservable is never subscribed, so no request is sent; the
        // NonNetException then goes through HandleExceptionTransformer like any other error, so
        // the observer receives a BusinessException in both cases.
        val observable = checkNetworkConnect()
            .flatMap {
                if (it) {
                    requestObservable
                } else {
                    Observable.error(NonNetException.of())
                }
            }
            .compose(HandleExceptionTransformer.create<R>())
            .compose(ObserverSchedulersTransformer.create<R>(subscribeScheduler, observerScheduler))
        // With an owner, AutoDispose disposes the subscription once the owner reaches ON_DESTROY,
        // so callbacks stop after it is destroyed; without an owner, only disposing the returned
        // observer ends it.
        if (lifecycleOwner != null) {
            observable.`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        lifecycleOwner,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            ).subscribe(observer)
        } else {
            observable.subscribe(observer)
        }
        // The observer is returned as the Disposable, so calling dispose on it unsubscribes from
        // the whole chain.
        return observer
    }

    /**
     * Same pipeline as exec, except that the callback is wrapped in RequestResultCompatObserver
     * instead of RequestResultObserver.
     */
    fun <D, E : ExtraData, R : BaseResponse2<D, E>> exec2(
        lifecycleOwner: LifecycleOwner?,
        subscribeScheduler: Scheduler?,
        observerScheduler: Scheduler?,
        requestObservable: Observable<R>,
        callback: DataResultObserver<R>?
    ): Disposable {
        val observer = RequestResultCompatObserver<R>(callback)
        return execInner(
            lifecycleOwner,
            subscribeScheduler,
            observerScheduler,
            requestObservable,
            observer
        )
    }

    /**
     * The caller supplies the observer, and that same observer is what gets subscribed and
     * returned.
     */
    private fun <D, E : ExtraData, R : BaseResponse2<D, E>> execInner(
        lifecycleOwner: LifecycleOwner?,
        subscribeScheduler: Scheduler?,
        observerScheduler: Scheduler?,
        requestObservable: Observable<R>,
        disposeObserver: DisposableObserver<R>
    ): Disposable {
        val observable = checkNetworkConnect()
            .flatMap {
                if (it) {
                    requestObservable
                } else {
                    Observable.error(NonNetException.of())
                }
            }
            .compose(HandleExceptionTransformer.create<R>())
            .compose(ObserverSchedulersTransformer.create<R>(subscribeScheduler, observerScheduler))
        if (lifecycleOwner != null) {
            observable.`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        lifecycleOwner,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            ).subscribe(disposeObserver)
        } else {
            observable.subscribe(disposeObserver)
        }
        return disposeObserver
    }

    /**
     * Without a connection, block is never invoked. Offline and any Exception from block other than
     * cancellation are both returned as a response built by toResponse, not thrown.
     */
    suspend fun <D, E : ExtraData> startHttpRequest(block: suspend () -> BaseResponse2<D, E>): BaseResponse2<D, E> {
        // Connectivity is checked once up front; a connection lost while block runs shows up as
        // whatever exception block throws, which the catch below converts.
        return if (isConnected(FTRetrofitClientV3.applicationContext)) {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                toResponse(e)
            }
        } else {
            toResponse(NonNetException.of())
        }
    }

}
