/*
 * Abstract ConstraintLayout that inflates a layout holding a horizontal RecyclerView and shows a
 * row of checkable items through an adapter that each subclass supplies in createAdapter.
 * Subclasses must call initView themselves before setData or getViewBinding, because viewBinding
 * is lateinit and is not set here during construction. The first setData creates the adapter and
 * sets up the RecyclerView with its layout manager, spacing decoration and click forwarding. Later
 * calls only replace the data. The click listener is read when a click happens, so it may be set
 * before or after setData.
 */
package ca.jalvabex.common.ui.horizoncheckview

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import ca.jalvabex.common.ui.R
import com.ca.jalvabex.customer.databinding.ViewHorizonCheckLayoutBinding

import com.chad.library.adapter.base.listener.OnItemClickListener

abstract class BaseHorizonCheckView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var viewBinding: ViewHorizonCheckLayoutBinding
    /**
     * If a non-null adapter is assigned before the first setData, setData skips initRecycleView
     * and the RecyclerView is never given a layout manager or adapter.
     */
    open var adapter: BaseHorizonCheckViewAdapter<T>? = null
    /**
     * Pixel value from a dimension attribute; 0 lets MemberPackageItemDecoration choose its own
     * default gap.
     */
    private var itemSpace: Float = DEFAULT_ITEM_SPACE
    private var canScroll: Boolean = DEFAULT_CAN_SCROLL
    open var singleChoice: Boolean = DEFAULT_SINGLE_CHOICE
    private var listener: HorizonCheckViewItemClickListener? = null

    companion object {
        //radio样式的支持item单选
        const val DEFAULT_SINGLE_CHOICE = true

        const val DEFAULT_CAN_SCROLL = false
        const val DEFAULT_ITEM_SPACE = 0f
    }

    protected fun getViewBinding(): ViewHorizonCheckLayoutBinding {
        return viewBinding
    }

    /**
     * Attributes override the defaults only when an AttributeSet is given; otherwise the companion
     * defaults stay. Inflating with attachToRoot true adds the layout as a child of this view.
     */
    open fun initView(context: Context, attributeSet: AttributeSet?) {
        viewBinding = ViewHorizonCheckLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        if (attributeSet != null) {
            val typedArray: TypedArray =
                context.obtainStyledAttributes(attributeSet, R.styleable.BaseHorizonCheckView)
            itemSpace = typedArray.getDimension(
                R.styleable.BaseHorizonCheckView_check_view_item_space, DEFAULT_ITEM_SPACE
            )
            canScroll = typedArray.getBoolean(
                R.styleable.BaseHorizonCheckView_check_view_can_scroll, DEFAULT_CAN_SCROLL
            )
            singleChoice = typedArray.getBoolean(
                R.styleable.BaseHorizonCheckView_check_view_single_choice, DEFAULT_SINGLE_CHOICE
            )
            // The TypedArray must be recycled only after all of its values have been read.
            typedArray.recycle()
        }
    }

    private fun initRecycleView() {
        // canScroll is read on every call, so with the default false the user cannot scroll the
        // row horizontally.
        val linearLayoutManager = object : LinearLayoutManager(context) {
            override fun canScrollHorizontally(): Boolean {
                return canScroll
            }
        }
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        viewBinding.rvLayout.layoutManager = linearLayoutManager
        viewBinding.rvLayout.adapter = adapter
        // toInt truncates, so a space of 10.7px becomes a 10px gap.
        viewBinding.rvLayout.addItemDecoration(MemberPackageItemDecoration(context, itemSpace.toInt()))
        // The library passes a generic adapter, so the type check and cast route the click to
        // onItemClick along with the current listener, which is null if none has been set yet.
        adapter?.setOnItemClickListener(OnItemClickListener { adapter, _, position ->
            if (adapter is BaseHorizonCheckViewAdapter<*>) {
                (adapter as BaseHorizonCheckViewAdapter<T>).onItemClick(position, listener)
            }
        })
    }

    fun setData(data: List<T>?) {
        if (adapter == null) {
            adapter = createAdapter()
            initRecycleView()
        }
        // toMutableList hands the adapter a new list rather than the caller's, and null data is
        // passed through as null.
        adapter?.setData(data?.toMutableList())
    }

    fun setHorizonCheckViewItemClickListener(listener: HorizonCheckViewItemClickListener) {
        this.listener = listener
    }

    /**
     * The value goes to setBackgroundResource, so it must be a drawable or color resource id, not
     * a color value.
     */
    fun changeListBackgroundResource(color: Int) {
        viewBinding.rvLayout.setBackgroundResource(color)
    }

    abstract fun createAdapter(): BaseHorizonCheckViewAdapter<T>
}
