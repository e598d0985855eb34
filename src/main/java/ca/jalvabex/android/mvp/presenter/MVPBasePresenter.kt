package ca.jalvabex.android.mvp.presenter

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.mvp.iml.IPresenter
import ca.jalvabex.android.mvp.iml.IView

/**
 * Holds the attached view (null once detached) and the screen's lifecycle owner, which the
 * presenter's use cases are bound to.
 */
abstract class MVPBasePresenter<V : IView> : IPresenter<V> {

    var view: V? = null
        private set

    /**
     * The lifecycle owner of the attached screen; set by attachView, before any use case is made.
     */
    lateinit var lifecycleOwnerCompat: LifecycleOwner
        private set

    override fun attachView(view: V, lifecycleOwner: LifecycleOwner) {
        this.view = view
        this.lifecycleOwnerCompat = lifecycleOwner
    }

    override fun detachView() {
        view = null
    }
}
