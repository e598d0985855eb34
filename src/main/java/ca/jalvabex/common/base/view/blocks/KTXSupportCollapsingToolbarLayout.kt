/*
 * A CollapsingToolbarLayout base that combines a lazily created ViewBinding with a held value of
 * type D. The constructor calls initViews once. updateViewWithData saves a value and redraws
 * through initData, and sync replays the saved value.
 */
package ca.jalvabex.common.base.view.blocks

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.CollapsingToolbarLayout

abstract class KTXSupportCollapsingToolbarLayout<V : ViewBinding, D> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CollapsingToolbarLayout(context, attrs, defStyleAttr), KTXSupportBlock<D> {
    private val vb: V by lazy { createViewBinding() }

    private var data: D? = null

    init {
        initViewInConstructor()
    }

    protected abstract fun createViewBinding(): V

    protected abstract fun initViews()

    protected abstract fun initData(data: D?)

    /**
     * This is public, unlike the protected binding in the frame and linear bases, so outside code
     * can reach the bound children.
     */
    val viewBinding: V get() = vb

    private fun initViewInConstructor() {
        initViews()
    }

    override fun getViewData(): D? = data

    override fun setNewData(data: D?) {
        this.data = data
    }

    /**
     * The value is stored before initData runs, so a call to getViewData inside initData already
     * returns the new value.
     */
    override fun updateViewWithData(data: D?) {
        setNewData(data)
        initData(this.data)
    }

    protected fun getLifecycleOwner(): LifecycleOwner? = ViewTreeLifecycleOwner.get(this)

}
