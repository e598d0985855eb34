/*
 * Base class for share actions: share hands the data to the subclass's doShare only when the
 * request manager yields a host FragmentActivity, and otherwise fires the fail and complete
 * callbacks with CONTEXT_ERROR. The setters store callbacks that the dispatch methods fire, so
 * they must be set before sharing starts. The constructor adds a lifecycle observer to the
 * activity or fragment, and destroying that host disposes the shared subscription, which ends any
 * Rx work subclasses added to it.
 */
package com.jalvabex.ca.share.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.jalvabex.ca.share.model.ShareData
import com.jalvabex.ca.share.model.ShareResult

import io.reactivex.disposables.CompositeDisposable

/**
 * 分享行为顶级抽象类
 */
abstract class ShareAction<D : ShareData> constructor(private val requestManager: ShareRequestManager) {
    //生命周期管理
    val subscription = CompositeDisposable()

    /**
     * The activity wins over the fragment, and with neither no observer is added, so nothing here
     * disposes subscription.
     */
    init {
        val activity = when {
            requestManager.activity != null -> requestManager.activity
            requestManager.fragment != null -> requestManager.fragment
            else -> null
        }
        activity?.lifecycle?.addObserver(ShareActionObserverImpl())
    }

    /**
     *  Context 获取
     */
    protected val context: FragmentActivity?
        get() {
        // For a fragment this is its host activity, which is null while the fragment is detached,
        // so share then fails with CONTEXT_ERROR.
        val activity: FragmentActivity? = when {
            requestManager.activity != null -> requestManager.activity
            requestManager.fragment != null -> requestManager.fragment?.activity
            else -> null
        }
        return activity
    }

    fun share(data: D) {
        if (context == null) {
            dispatchShareFailed(data, ShareResult.CONTEXT_ERROR)
            return
        }
        doShare(data)
    }

    //实现类完成具体的分享逻辑实现
    abstract fun doShare(data: D)

    //结果回调
    private var success: ((D) -> Unit)? = null
    private var fail: ((D, code: Int, msg: String) -> Unit)? = null
    private var complete: ((D) -> Unit)? = null
    fun setShareSuccessBlock(block: ((data: D) -> Unit)? = null) {
        this.success = block
    }

    fun setShareFailBlock(block: ((data: D, code: Int, msg: String) -> Unit)? = null) {
        this.fail = block
    }

    fun setShareCompleteBlock(block: ((data: D) -> Unit)? = null) {
        this.complete = block
    }

    /**
     * Complete always runs after success or failure, so it fires once per dispatched result, while
     * dispatchShareComplete fires it alone.
     */
    fun dispatchShareSuccess(data: D) {
        this.success?.invoke(data)
        this.complete?.invoke(data)
    }

    fun dispatchShareFailed(data: D, result: ShareResult) {
        this.fail?.invoke(data, result.code, result.msg)
        this.complete?.invoke(data)
    }

    fun dispatchShareComplete(data: D) {
        this.complete?.invoke(data)
    }

    /**
     * This is an inner class so it reaches this action's subscription.
     */
    inner class ShareActionObserverImpl : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            if (!subscription.isDisposed) {
                subscription.dispose()
            }
        }
    }

}
