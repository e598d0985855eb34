package ca.jalvabex.common.base.view.blocks

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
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

    /**
     * Sets the background colour; a shape background (GradientDrawable) keeps its corners and
     * stroke, so the shadow keeps following them.
     */
    fun updateBackgroundColor(@ColorInt color: Int) {
        val drawable = background
        if (drawable is GradientDrawable) {
            drawable.mutate()
            drawable.setColor(color)
        } else {
            setBackgroundColor(color)
        }
    }

    /**
     * Rounds the background's corners (pixels); a plain colour background becomes a shape of that
     * colour. The shadow follows the same corners.
     */
    fun updateRadius(radius: Float) {
        val drawable = background as? GradientDrawable ?: GradientDrawable().also { shape ->
            (background as? ColorDrawable)?.let { shape.setColor(it.color) }
            background = shape
        }
        drawable.mutate()
        drawable.cornerRadius = radius
        invalidate()
    }

    protected val lifecycleOwner: LifecycleOwner?
        get() = ViewTreeLifecycleOwner.get(this)

    protected abstract fun createViewBinding(): V
    protected abstract fun initViews()
    protected abstract fun initData(data: D?)

}
