package ca.jalvabex.common.base.view.blocks

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.viewbinding.ViewBinding
import com.jalvabex.ca.common.widgets.shadow.ShadowConstraintLayout

/**
 * 该类为ShadowConstraintLayout的封装类
 */
abstract class KTXSupportShadowConstraintLayout<V : ViewBinding, D> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ShadowConstraintLayout(context, attrs, defStyleAttr), KTXSupportBlock<D> {

    private var data: D? = null

    /**
     * Lazy, so the binding is created by whichever call touches it first, possibly initViews in
     * the constructor.
     */
    protected val viewBinding: V by lazy { createViewBinding() }

    /**
     * Subclass initViews runs here, before the subclass's own properties are initialized; it
     * should not rely on them.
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
        // Any setNewData override decides what initData gets, since initData reads the stored
        // field.
        setNewData(data)
        initData(this.data)
    }

    override fun getViewData(): D? {
        return data
    }

    override fun setNewData(data: D) {
        this.data = data
    }

    protected val lifecycleOwner: LifecycleOwner?
        get() = ViewTreeLifecycleOwner.get(this)

    protected abstract fun createViewBinding(): V
    protected abstract fun initViews()
    protected abstract fun initData(data: D?)

}
