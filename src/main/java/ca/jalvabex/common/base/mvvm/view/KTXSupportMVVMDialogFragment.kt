/*
 * Base dialog fragment that inflates its layout through a view binding the subclass creates, then
 * hands setup to the subclass. onCreateView stores the binding and returns its root. onViewCreated
 * then calls initView before initData, so both can read viewBinding. The view model is built
 * lazily by createViewModel.
 */
package ca.jalvabex.common.base.mvvm.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import ca.jalvabex.common.base.mvvm.viewmodel.BaseViewModel

abstract class KTXSupportMVVMDialogFragment<V: ViewBinding, VM: BaseViewModel>: DialogFragment() {
    /**
     * Reading viewBinding before onCreateView has run throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: V
    /**
     * Lazy, so createViewModel runs at most once per fragment instance, on the first read.
     */
    private val mViewModel: VM by lazy { createViewModel() }

    protected val viewBinding: V
        get() = mViewBinding

    private val mainViewModel: VM
        get() = mViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        mViewBinding = createViewBinding(inflater, container)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
        initData(savedInstanceState)
    }

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): V
    abstract fun createViewModel(): VM
    protected abstract fun initView(view: View, savedInstanceState: Bundle?)
    protected abstract fun initData(savedInstanceState: Bundle?)
}
