/*
 * Base fragment that inflates its layout through a subclass-supplied view binding in onCreateView
 * and returns the binding root as the fragment's view. It then runs initView and then initData in
 * onViewCreated.
 */
package ca.jalvabex.common.base.mvvm.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ca.jalvabex.common.base.view.SupportAutoRefreshFragment

abstract class KTXSupportMVVMFragment<V : ViewBinding> : SupportAutoRefreshFragment() {
    /**
     * Replaced on each onCreateView, so it follows the current view; reading it before the first
     * call throws.
     */
    private lateinit var mViewBinding: V
    val viewBinding: V
        get() = mViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mViewBinding = createViewBinding(inflater, container)
        return mViewBinding.root
    }

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): V

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
        initData(savedInstanceState)
    }

    protected abstract fun initView(view: View, savedInstanceState: Bundle?)

    protected abstract fun initData(savedInstanceState: Bundle?)
}
