/*
 * Base class for a ConstraintLayout custom view that holds a view binding and one optional data
 * value. initViews runs once, from the constructor's init block. Callers then push data through
 * updateViewWithData, which stores the value and calls initData.
 */
package ca.jalvabex.android.payment.paymentsdkui.base.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.viewbinding.ViewBinding

abstract class PaymentKTXConstraintLayoutSupportLayout<V : ViewBinding, D> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * createViewBinding is deferred until viewBinding is first read, and the result is reused on
     * every later read.
     */
    private val vb:V by lazy {
        createViewBinding()
    }

    private var data: D? = null

    val viewBinding: V
        get() = vb

    /**
     * Reads the lifecycle owner set on this view's tree, so it is null while no owner is found.
     */
    protected val lifecycleOwner: LifecycleOwner?
        get() = ViewTreeLifecycleOwner.get(this)

    val viewData: D?
        get() = data

    /**
     *
     * create viewBinding
     */
    protected abstract fun createViewBinding(): V

    /**
     *
     * init all view, for example :setOnClickListener、addTextChangedListener
     */
    protected abstract fun initViews()

    /**
     *
     * update view for data
     */
    protected abstract fun initData(data: D?)

    /**
     * Data is stored before initData(), so viewData already returns the new value inside it.
     */
    fun updateViewWithData(data: D) {
        this.data = data
        initData(data)
    }

    private fun initViewInConstructor() {
        initViews()
    }


    /**
     * Because this runs inside the base constructor, initViews always runs before any
     * updateViewWithData call on the instance.
     */
    init {
        initViewInConstructor()
    }
}
