/*
 * Base activity that builds the subclass's view binding in onCreate and sets its root as the
 * content view. It then calls initView and initData, in that order, so both can use viewBinding.
 */
package ca.jalvabex.common.base.mvvm.view

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import ca.jalvabex.common.base.view.SupportThemeActivity

abstract class KTXSupportMVVMActivity<V : ViewBinding> : SupportThemeActivity() {

    private lateinit var mViewBinding: V
    /**
     * Reading this before onCreate has run createViewBinding throws, because the lateinit field is
     * still unset.
     */
    val viewBinding: V
        get() = mViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the binding exists, so overrides must not touch viewBinding.
        beforeCreateViewBinding(savedInstanceState)
        mViewBinding = createViewBinding()
        setContentView(mViewBinding.root)
        initView(savedInstanceState)
        initData(savedInstanceState)
    }

    protected open fun beforeCreateViewBinding(savedInstanceState: Bundle?) {}

    abstract fun createViewBinding(): V

    protected abstract fun initView(savedInstanceState: Bundle?)

    protected abstract fun initData(savedInstanceState: Bundle?)
}
