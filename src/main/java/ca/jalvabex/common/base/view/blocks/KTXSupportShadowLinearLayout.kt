/*
 * Base for ShadowLinearLayout blocks that hold one data value of type D and a lazily built
 * ViewBinding. initViews runs during construction, before any subclass field initializers.
 * updateViewWithData saves the value and then passes it to initData.
 */
package ca.jalvabex.common.base.view.blocks

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.viewbinding.ViewBinding
import ca.jalvabex.android.widgets.shadow.ShadowLinearLayout

/**
 * 该类为ShadowLinearLayout的封装类
 */
abstract class KTXSupportShadowLinearLayout<V : ViewBinding, D> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ShadowLinearLayout(context, attrs, defStyleAttr), KTXSupportBlock<D> {

    private var data: D? = null

    protected val viewBinding: V by lazy { createViewBinding() }

    init {
        initViewInConstructor()
    }

    override fun sync() {
        super<KTXSupportBlock>.sync()
    }

    private fun initViewInConstructor() {
        initViews()
    }


    /**
     * The parameter is typed D rather than D?, but the field stays nullable. getViewData returns
     * null until this or setNewData is first called.
     */
    override fun updateViewWithData(data: D) {
        setNewData(data)
        initData(this.data)
    }

    override fun setNewData(data: D) {
        this.data = data
    }

    protected val lifecycleOwner: LifecycleOwner?
        get() = ViewTreeLifecycleOwner.get(this)

    override fun getViewData(): D? {
        return data
    }

    protected abstract fun createViewBinding(): V
    protected abstract fun initViews()
    protected abstract fun initData(data: D?)

}
