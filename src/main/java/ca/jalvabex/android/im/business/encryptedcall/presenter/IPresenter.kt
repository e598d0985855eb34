/*
 * Presenter holding a nullable view, built through a Factory's create.
 */
package ca.jalvabex.android.im.business.encryptedcall.presenter

/**
 * 加密电话弹窗的Presenter，由弹窗通过Factory创建
 */
interface IPresenter<V : IView> {

    var mView: V?

    fun interface Factory<P> {
        fun create(): P
    }
}
