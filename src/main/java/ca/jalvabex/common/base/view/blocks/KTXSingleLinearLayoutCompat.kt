/*
 * A LinearLayoutCompat base for blocks that build their children in code and draw from a held
 * value of type D. The constructor runs initViews once, and updateViewWithData stores a value and
 * passes it on to initData.
 */
package ca.jalvabex.common.base.view.blocks

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner

/**不带ViewBinding的线性容器*/
abstract class KTXSingleLinearLayoutCompat<D> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr), KTXSupportBlock<D> {

    /**
     * Stays null until setNewData or updateViewWithData is called, so getViewData returns null
     * before then.
     */
    private var data: D? = null

    /**
     * This runs inside the base constructor, so property initializers in the subclass have not yet
     * run when initViews executes.
     */
    init {
        initViewInConstructor()
    }

    protected abstract fun initViews()

    protected abstract fun initData(data: D?)

    private fun initViewInConstructor() {
        initViews()
    }

    override fun getViewData(): D? = data

    override fun setNewData(data: D?) {
        this.data = data
    }

    override fun updateViewWithData(data: D?) {
        setNewData(data)
        initData(this.data)
    }

    protected fun getLifecycleOwner(): LifecycleOwner? = ViewTreeLifecycleOwner.get(this)

}
