/*
 * A MaterialCardView base that holds a ViewBinding and a value of type D. Unlike the other bases
 * here it does not implement KTXSupportBlock, so it has no sync or setNewData. initViews runs from
 * the constructor, and updateViewWithData stores a value and passes it to initData.
 */
package ca.jalvabex.common.base.view.blocks

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView

/**数据展示卡片*/
abstract class KTXSupportCardViewLayout<V : ViewBinding, D> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {
    /**
     * Built on the first read of viewBinding and kept for the life of the view.
     */
    private val vb: V by lazy { createViewBinding() }

    private var data: D? = null

    init {
        initViewInConstructor()
    }

    protected abstract fun createViewBinding(): V

    protected abstract fun initViews()

    protected abstract fun initData(data: D?)

    protected val viewBinding: V get() = vb

    private fun initViewInConstructor() {
        initViews()
    }

    fun updateViewWithData(data: D?) {
        this.data = data
        initData(data)
    }

    fun getViewData(): D? = data

    protected fun getLifecycleOwner(): LifecycleOwner? = ViewTreeLifecycleOwner.get(this)

}
