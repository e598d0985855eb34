/*
 * Adds a loading dialog to a payment network use case. The dialog is built in the constructor,
 * shown when execute starts, and dismissed when the request completes or the owner is destroyed.
 * execute swaps the caller's callback for an inner wrapper that forwards each event and closes the
 * dialog on onComplete. Subclasses can return null from createLoadingDialog to skip loading, or
 * make bindLoading return true so that dismissing the dialog also disposes the request.
 */
package ca.jalvabex.android.payment.net.base.usecase

import android.app.Dialog
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.mvp.usecase.OnUseCaseCallback
import ca.jalvabex.android.widgets.dialog.loading.LoadingDialog
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

abstract class PaymentLoadingNetUseCase<R : PaymentBaseRequest, D, E : ExtraData>(
    owner: LifecycleOwner,
    context: Context?
) : PaymentNetUseCase<R, D, E>(owner) {

    /**
     * 是否显示loading
     */
    private var isShowLoading = true

    /**
     * loading dialog
     */
    private var mLoadingDialog: Dialog? = null

    /**
     * loading dialog 初始化需要context，所以需要把初始化放到构造中，提前create对象
     */
    init {
        // createLoadingDialog and initLoadingDialog are open calls made during construction, so
        // overrides run before a subclass's own fields are initialized and must not depend on
        // them.
        val dialog = createLoadingDialog(context)
        initLoadingDialog(dialog)
        mLoadingDialog = dialog
    }

    /**
     * sub要重写create方法创建一个不同的 dialog，不支持loading可以返回空
     *
     * @param context context
     * @return Dialog
     */
    protected open fun createLoadingDialog(context: Context?): Dialog? {
        return if (null == context) null else LoadingDialog(context)
    }

    /**
     * 默认显示loading，子类可重写返回false
     */
    protected open fun isShowLoading(): Boolean {
        return isShowLoading
    }

    /**
     * 展示加载框
     */
    protected open fun showLoading() {
        mLoadingDialog?.let { dialog ->
            if (!dialog.isShowing && isShowLoading()) {
                dialog.show()
            }
        }
    }

    /**
     * 关闭loading
     */
    protected open fun dismissLoading() {
        mLoadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun onDestroyed() {
        super.onDestroyed()
        dismissLoading()
    }

    override fun execute(
        request: R,
        callback: OnUseCaseCallback<BaseResponse2<D, E>>
    ) {
        showLoading()
        super.execute(request, OnUseCaseCallbackWrapper(callback))
    }

    /**
     * 初始化loading
     */
    protected open fun initLoadingDialog(dialog: Dialog?) {
        if (bindLoading() && dialog != null) {
            // Dismissing the dialog, for instance when the user cancels it, disposes the
            // disposable if it is not already disposed.
            dialog.setOnDismissListener { if (!disposable!!.isDisposed) disposable?.dispose() }
        }
    }

    /**
     * 绑定loadingdialog与接口请求状态
     */
    protected open fun bindLoading(): Boolean {
        return false
    }

    /**
     * 内部的callback包装类，支持方法回调的同时把兼容loadingDialog dismiss
     *
     * @param <D> D
     * @param <E> E
     */
    private inner class OnUseCaseCallbackWrapper<D, E : ExtraData>(
        private val callback: OnUseCaseCallback<BaseResponse2<D, E>>?
    ) : OnUseCaseCallback<BaseResponse2<D, E>> {

        override fun success(result: BaseResponse2<D, E>?) {
            callback?.success(result)
        }

        override fun onFailed(code: Int, msg: String?, throwable: Throwable?) {
            callback?.onFailed(code, msg, throwable)
        }

        override fun onComplete() {
            super.onComplete()
            // The dialog is closed before the caller's onComplete runs.
            dismissLoading()
            callback?.onComplete()
        }
    }

}
