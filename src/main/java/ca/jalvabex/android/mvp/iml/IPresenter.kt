package ca.jalvabex.android.mvp.iml

import androidx.lifecycle.LifecycleOwner

/**
 * The presenter side of an MVP screen. The screen attaches its view when it is created and
 * detaches it when it is destroyed.
 */
interface IPresenter<V : IView> {

    fun attachView(view: V, lifecycleOwner: LifecycleOwner)

    fun detachView()

    /**
     * Makes the presenter of a screen.
     */
    interface Factory<V : IView, P : IPresenter<V>> {
        fun create(): P
    }
}
