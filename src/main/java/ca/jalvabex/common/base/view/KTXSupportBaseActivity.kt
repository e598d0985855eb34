/*
 * An activity base class whose content view comes from a subclass-created ViewBinding instead of a
 * layout id. createContentView() stores the binding, and the explicit getters let Java and Kotlin
 * callers read it under familiar names.
 */
package ca.jalvabex.common.base.view

import android.view.View

import androidx.viewbinding.ViewBinding

import ca.jalvabex.common.base.presenter.BasePresenter

/**
 * 基于ViewBinding的Activity基类，内容视图由createViewBinding()创建
 *
 * mViewBinding属性直接使用对应类型即可，无需强制转换
 */
abstract class KTXSupportBaseActivity<V : ViewBinding, P : BasePresenter<*>> :
    SupportBaseActivity<P>() {
    /**
     * The JvmName renames avoid JVM signature clashes with the explicit getMViewBinding() and
     * getViewBinding() functions below.
     */
    @get:JvmName("mViewBindingValue")
    lateinit var mViewBinding: V
    val viewBinding @JvmName("viewBindingValue") get() = mViewBinding

    /**
     * The getter forms, for Kotlin callers that write getViewBinding() / getMViewBinding().
     */
    fun getViewBinding(): V = mViewBinding

    fun getMViewBinding(): V = mViewBinding

    override fun createContentView(): View {
        // The binding exists only after this call. Earlier reads throw
        // UninitializedPropertyAccessException, which hasViewBinding() lets callers check for
        // first.
        mViewBinding = createViewBinding()
        return mViewBinding.root
    }
    protected fun hasViewBinding() = this::mViewBinding.isInitialized

    /**
     * 子类实现创建ViewBinding对象方法
     *
     * @return
     */
    abstract fun createViewBinding(): V

    /**
     * Returns 0 because the content view here is built from the binding in createContentView.
     */
    override fun getLayoutId() = 0
}
