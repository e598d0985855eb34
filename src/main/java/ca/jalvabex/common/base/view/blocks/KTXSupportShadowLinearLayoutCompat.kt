/*
 * Base for ShadowLinearLayoutCompat blocks holding one data value of type D and a ViewBinding made
 * on first use. It keeps the constructor's attrs as a protected property for subclasses. initViews
 * runs in the constructor, and updateViewWithData stores a value before calling initData.
 */
package ca.jalvabex.common.base.view.blocks

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.viewbinding.ViewBinding
import com.jalvabex.ca.common.widgets.shadow.ShadowLinearLayoutCompat

/**
 * 该类为ShadowLinearLayoutCompat的封装类
 */
abstract class KTXSupportShadowLinearLayoutCompat<V : ViewBinding, D> @JvmOverloads constructor(
    context: Context, protected val attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ShadowLinearLayoutCompat(context, attrs, defStyleAttr), KTXSupportBlock<D> {

    private var data: D? = null

    /**
     * createViewBinding runs once, on the first read. That read may happen inside initViews,
     * because this delegate is initialised before the init block.
     */
    protected val viewBinding: V by lazy { createViewBinding() }

    /**
     * Subclass initViews runs from this constructor, ahead of the subclass's own field
     * initializers; [attrs] is already set then, so initViews can read the XML attributes.
     */
    init {
        initViewInConstructor()
    }

    override fun sync() {
        super<KTXSupportBlock>.sync()
    }

    private fun initViewInConstructor() {
        initViews()
    }


    override fun updateViewWithData(data: D) {
        setNewData(data)
        initData(this.data)
    }

    override fun setNewData(data: D) {
        this.data = data
    }

    /**
     * Resolved from the view tree on each read and null when none is found, so callers must handle
     * the null case.
     */
    protected val lifecycleOwner: LifecycleOwner?
        get() = ViewTreeLifecycleOwner.get(this)

    override fun getViewData(): D? {
        return data
    }

    protected abstract fun createViewBinding(): V
    protected abstract fun initViews()
    protected abstract fun initData(data: D?)

}
