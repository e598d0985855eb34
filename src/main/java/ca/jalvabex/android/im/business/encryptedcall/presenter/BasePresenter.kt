/*
 * The base for presenters: it holds a nullable view and a CompositeDisposable of pending requests.
 */
package ca.jalvabex.android.im.business.encryptedcall.presenter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Presenter基类：持有View，管理请求
 */
abstract class BasePresenter<V : IView> : IPresenter<V> {

    override var mView: V? = null

    private val disposables = CompositeDisposable()

    protected fun addSubscription(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * 弹窗销毁时取消未完成的请求
     */
    fun detachView() {
        // clear disposes pending requests but leaves the container usable, so the presenter can
        // add subscriptions again after detaching.
        disposables.clear()
        mView = null
    }
}
