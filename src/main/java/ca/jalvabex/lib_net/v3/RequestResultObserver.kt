package ca.jalvabex.lib_net.v3

import ca.jalvabex.lib_net.DataResultObserver
import ca.jalvabex.lib_net.FTRetrofitClientV3

import io.reactivex.observers.DisposableObserver

/**
 * 请求观察者：把事件原样转给业务回调；本身就是返回给调用方的 Disposable。
 * onSubscribe of the callback receives this observer, so disposing through the callback cancels
 * the request as well.
 */
open class RequestResultObserver<R : Any>(protected val callback: DataResultObserver<R>?) : DisposableObserver<R>() {

    override fun onStart() {
        callback?.onSubscribe(this)
    }

    override fun onNext(t: R) {
        callback?.onNext(t)
    }

    override fun onError(e: Throwable) {
        FTRetrofitClientV3.eventListener?.onRequestError(e)
        callback?.onError(e)
    }

    override fun onComplete() {
        callback?.onComplete()
    }
}
