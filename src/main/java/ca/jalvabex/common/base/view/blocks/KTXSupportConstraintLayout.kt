/*
 * A ConstraintLayout base that pairs a lazily built ViewBinding with a held value of type D. It
 * exposes both the binding and the lifecycle owner as properties and as getter functions.
 * initViews runs once from the constructor, and updateViewWithData stores a value and then calls
 * initData.
 */
package ca.jalvabex.common.base.view.blocks

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.viewbinding.ViewBinding

abstract class KTXSupportConstraintLayout<V : ViewBinding, D> @JvmOverloads constructor(
    context: Context, var attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KTXSupportBlock<D> {
    private val vb: V by lazy { createViewBinding() }

    private var data: D? = null

    init {
        initViewInConstructor()
    }

    protected abstract fun createViewBinding(): V

    protected abstract fun initViews()

    protected abstract fun initData(data: D?)

    /**
     * The JvmName keeps this getter's JVM signature from clashing with the explicit
     * getViewBinding() function below. Both return the same lazily built binding.
     */
    val viewBinding: V @JvmName("viewBindingValue") get() = vb

    /**
     * The getter form, for Kotlin callers that write getViewBinding().
     */
    fun getViewBinding(): V = vb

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

    /**
     * Returns null when no owner is set on this view or on any ancestor, as before attachment. The
     * lifecycleOwner property reads through this method, and it is renamed on the JVM because this
     * method already takes the getter's default name.
     */
    protected fun getLifecycleOwner(): LifecycleOwner? = ViewTreeLifecycleOwner.get(this)

    /**
     * The same owner as getLifecycleOwner(), for the subclasses that read it as a property.
     */
    @get:JvmName("lifecycleOwnerProperty")
    protected val lifecycleOwner: LifecycleOwner?
        get() = getLifecycleOwner()

}
