package ca.jalvabex.android.payment.net.base.usecase

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.mvp.usecase.OnUseCaseCallback
import ca.jalvabex.android.payment.net.handler.ApiStatusCode
import ca.jalvabex.android.payment.service.ServerApi
import ca.jalvabex.android.payment.service.ServiceClient
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/**
 * Network use case of the payment SDK: a subclass builds the request in [getObserver] (mostly with
 * [httpServer]); [execute] runs it on the io scheduler and answers on the main thread. The running
 * requests are disposed when the owner is destroyed.
 */
abstract class PaymentNetUseCase<R : PaymentBaseRequest, D, E : ExtraData>(owner: LifecycleOwner) {

    /**
     * The payment API of the SDK's client.
     */
    protected val httpServer: ServerApi by lazy { ServiceClient.getInstance().netServer }

    /**
     * The request started last; null before the first execute.
     */
    var disposable: Disposable? = null
        protected set

    private val disposables = CompositeDisposable()

    init {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                onDestroyed()
            }
        })
    }

    /**
     * Called once the owner is destroyed: disposes the running requests, so no callback reaches a
     * destroyed page.
     */
    protected open fun onDestroyed() {
        disposable?.takeIf { !it.isDisposed }?.dispose()
        disposables.dispose()
    }

    /**
     * Each response goes to [OnUseCaseCallback.success], business codes included (the callback tells
     * success from business errors); a failure goes to [OnUseCaseCallback.onFailed] with the HTTP
     * status, or ERROR_UNKNOWN when there is none. onComplete follows either way.
     */
    open fun execute(request: R, callback: OnUseCaseCallback<BaseResponse2<D, E>>) {
        disposable = getObserver(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback.success(it)
            }, {
                val code = (it as? HttpException)?.code() ?: ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
                callback.onFailed(code, it.message, it)
                callback.onComplete()
            }, {
                callback.onComplete()
            }).also { disposables.add(it) }
    }

    /**
     * 构建网络请求
     */
    protected abstract fun getObserver(request: R): Observable<BaseResponse2<D, E>>
}
