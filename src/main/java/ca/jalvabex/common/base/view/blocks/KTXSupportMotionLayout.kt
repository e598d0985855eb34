/*
 * Base for MotionLayout blocks that hold one data value of type D and build their ViewBinding
 * lazily. The constructor calls the subclass's initViews. Later, updateViewWithData stores a value
 * and hands it to initData, and getViewData returns that value.
 */
package ca.jalvabex.common.base.view.blocks

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.viewbinding.ViewBinding

/**
 * 这是MotionLayout的基类
 */
abstract class KTXSupportMotionLayout<V : ViewBinding, D> @JvmOverloads constructor(
    context: Context, var attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr), KTXSupportBlock<D> {

    private var data: D? = null

    /**
     * Built by createViewBinding on first read. This delegate is set up before the init block, so
     * initViews can already use it.
     */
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


    override fun updateViewWithData(data: D?) {
        setNewData(data)
        initData(this.data)
    }

    override fun getViewData(): D? {
        return data
    }

    override fun setNewData(data: D?) {
        this.data = data
    }


    protected val lifecycleOwner: LifecycleOwner?
        get() = ViewTreeLifecycleOwner.get(this)

    protected abstract fun createViewBinding(): V
    protected abstract fun initViews()
    protected abstract fun initData(data: D?)

}
