/*
 * Base for RelativeLayout blocks holding one data value of type D and a lazily built ViewBinding.
 * initViews runs from the constructor. updateViewWithData stores the value before calling initData
 * with it, so getViewData inside initData already returns the new value.
 */
package ca.jalvabex.common.base.view.blocks

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.viewbinding.ViewBinding

/**
 * 这是RelativeLayout的基类
 */
abstract class KTXSupportRelativeLayout<V : ViewBinding, D> @JvmOverloads constructor(
    context: Context, var attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), KTXSupportBlock<D> {

    private var data: D? = null

    /**
     * Renaming the JVM getter keeps the property getter and the explicit getViewBinding function
     * from sharing one JVM signature.
     */
    @get:JvmName("viewBindingValue")
    protected val viewBinding: V by lazy { createViewBinding() }

    /**
     * The getter form, for Kotlin callers that write getViewBinding().
     */
    protected fun getViewBinding(): V = viewBinding

    init {
        initViewInConstructor()
    }

    override fun sync() {
        super<KTXSupportBlock>.sync()
    }

    private fun initViewInConstructor() {
        initViews()
    }


    override fun updateViewWithData(data: D?) {
        setNewData(data)
        initData(this.data)
    }

    override fun setNewData(data: D?) {
        this.data = data
    }

    override fun getViewData(): D? {
        return data
    }

    /**
     * Looked up on every read, and null while no owner is found in the view tree.
     */
    protected val lifecycleOwner: LifecycleOwner?
        get() = ViewTreeLifecycleOwner.get(this)

    protected abstract fun createViewBinding(): V
    protected abstract fun initViews()
    protected abstract fun initData(data: D?)

}
