package ca.jalvabex.android.mvp.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import ca.jalvabex.android.mvp.iml.IPresenter
import ca.jalvabex.android.mvp.iml.IView

/**
 * An MVP screen with a view binding. onCreate sets the binding's root as content, makes the
 * presenter from createFactory and attaches getBindView to it, then calls initView and initData.
 * The view is detached in onDestroy.
 */
abstract class MVPBaseActivity<B : ViewBinding, V : IView, P : IPresenter<V>> : AppCompatActivity() {

    protected lateinit var viewBinding: B
        private set

    protected lateinit var supportPresenter: P
        private set

    protected abstract fun createViewBinding(): B

    protected abstract fun getBindView(): V

    protected abstract fun createFactory(): IPresenter.Factory<V, P>

    protected abstract fun initView(savedInstanceState: Bundle?)

    protected abstract fun initData(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = createViewBinding()
        setContentView(viewBinding.root)
        supportPresenter = createFactory().create()
        supportPresenter.attachView(getBindView(), this)
        initView(savedInstanceState)
        initData(savedInstanceState)
    }

    override fun onDestroy() {
        if (::supportPresenter.isInitialized) {
            supportPresenter.detachView()
        }
        super.onDestroy()
    }
}
