package ca.jalvabex.common.base.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import ca.jalvabex.common.base.presenter.BasePresenter

/**
 * 基于ViewBinding的Fragment基类，视图由createViewBinding()创建
 */
abstract class KTXSupportBaseFragment<V : ViewBinding, P : BasePresenter<*>> : SupportBaseFragment<P>() {

    /**
     * Assigned in createContentView, i.e. in onCreateView; reading it earlier throws.
     */
    @get:JvmName("mViewBindingValue")
    lateinit var mViewBinding: V
    val viewBinding @JvmName("viewBindingValue") get() = mViewBinding

    /**
     * The getter forms, for Kotlin callers that write getViewBinding() / getMViewBinding().
     */
    fun getViewBinding(): V = mViewBinding

    fun getMViewBinding(): V = mViewBinding

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = createViewBinding(inflater, container)
        return mViewBinding.root
    }

    protected fun hasViewBinding() = this::mViewBinding.isInitialized

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): V

    /**
     * There is no layout resource; the view comes from createViewBinding.
     */
    override fun provideLayoutId() = 0
}
