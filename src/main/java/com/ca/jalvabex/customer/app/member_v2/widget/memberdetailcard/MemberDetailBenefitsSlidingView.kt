/*
 * Shows a list of benefit items in a horizontal RecyclerView with a scroll indicator beneath it.
 * XML attributes read at construction set the item count, sizes and spacing mode. A subclass
 * supplies the adapter through createAdapter, which is called on the first non-empty initData.
 * Later calls only pass new data through setAdapterData. An item decoration spaces the items, and
 * a scroll listener moves the indicator in step with the scroll position.
 */
package com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.getScreenWidthPx
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.FTApplication
import ca.jalvabex.android.login.databinding.MemberDetailBenefitSlidingViewLayoutBinding

/**
 * Description：权益详情，滑动权益列表
 *
 */
abstract class MemberDetailBenefitsSlidingView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportLinearLayout<MemberDetailBenefitSlidingViewLayoutBinding, MemberDetailBenefitsSlidingViewModel<T>>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Null until the first initData with a non-empty list; after that the same adapter is reused
     * for every later call.
     */
    var slideAdapter: MemberDetailBenefitsSlidingViewAdapter<T>? = null

    /**
     * Number of items meant to fit across the screen; it also sets the threshold above which the
     * indicator appears.
     */
    private var maxItemShow = DEFAULT_MAX_ITEM_SHOW

    private var itemPadding = DEFAULT_ITEM_SPACE

    private var itemWidth = DEFAULT_ITEM_SPACE

    private var itemSpace = DEFAULT_ITEM_SPACE

    /**
     * Must be SPACE_TYPE_LIMIT or SPACE_TYPE_ADAPTER; any value other than SPACE_TYPE_LIMIT is
     * handled as adapter spacing.
     */
    private var spaceType = SPACE_TYPE_ADAPTER

    /**
     * Read once when the view is constructed; the spacing formula uses this value, not the view's
     * own width.
     */
    private val screenWidth = FTApplication.getApp().getScreenWidthPx

    init {
        initAttrs(attrs)
    }

    override fun createViewBinding(): MemberDetailBenefitSlidingViewLayoutBinding {
        return MemberDetailBenefitSlidingViewLayoutBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    /**
     * With null attrs every field keeps its default. getDimension returns pixels, so the sizes are
     * already in px when the decoration uses them.
     */
    private fun initAttrs(attrs: AttributeSet?) {
        attrs?.let {
            val obtainStyledAttributes = context.obtainStyledAttributes(
                it, R.styleable.BaseMemberDetailBenefitsSlidingView
            )
            maxItemShow = obtainStyledAttributes.getInteger(
                R.styleable.BaseMemberDetailBenefitsSlidingView_item_max_num,
                DEFAULT_MAX_ITEM_SHOW
            )
            itemPadding = obtainStyledAttributes.getDimension(
                R.styleable.BaseMemberDetailBenefitsSlidingView_item_padding,
                DEFAULT_ITEM_SPACE
            )
            itemWidth = obtainStyledAttributes.getDimension(
                R.styleable.BaseMemberDetailBenefitsSlidingView_item_width,
                DEFAULT_ITEM_SPACE
            )
            itemSpace = obtainStyledAttributes.getDimension(
                R.styleable.BaseMemberDetailBenefitsSlidingView_item_space,
                DEFAULT_ITEM_SPACE
            )
            spaceType = obtainStyledAttributes.getInt(
                R.styleable.BaseMemberDetailBenefitsSlidingView_spaceType,
                SPACE_TYPE_ADAPTER
            )
            // The TypedArray must be recycled once the values are copied out.
            obtainStyledAttributes.recycle()
        }
    }

    override fun initViews() {
        this.orientation = VERTICAL
        this.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        this.gravity = Gravity.CENTER_HORIZONTAL
        viewBinding.rlBenefitThumbnail.addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // state.itemCount is the adapter's total item count, not just the children laid
                // out, so "last item" means the last position in the data.
                val childCount = state.itemCount
                val childAdapterPosition = parent.getChildAdapterPosition(view)
                // Limit mode puts a fixed gap to the right of each item except the last.
                if (spaceType == SPACE_TYPE_LIMIT) {
                    outRect.right = itemSpace.toInt()
                    if (childAdapterPosition == childCount - 1) {
                        outRect.right = 0
                    }
                } else {
                    // Spreads maxItemShow items evenly across the width. For example, with screen
                    // 1080, 24dp = 72, padding 36, width 240 and 3 items: (1080 − 72 − 72 − 720) /
                    // 2 / 2 = 54 on each side. That gives a 108 gap between neighbours, with no
                    // outer gap at either end.
                    if (childCount >= maxItemShow) {
                        val space =
                            ((screenWidth - 24.dp2px() - itemPadding * 2 - itemWidth * maxItemShow) / (maxItemShow - 1) / 2).toInt()
                        outRect.right = space
                        outRect.left = space
                        if (childAdapterPosition == 0) {
                            outRect.left = 0
                        }
                        if (childAdapterPosition == childCount - 1) {
                            outRect.right = 0
                        }
                    } else {
                        outRect.right = itemSpace.toInt()
                    }
                }
            }
        })
        viewBinding.rlBenefitThumbnail.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val horizontalScrollExtent = recyclerView.computeHorizontalScrollExtent()
                val horizontalScrollRange = recyclerView.computeHorizontalScrollRange()
                val horizontalScrollOffset = recyclerView.computeHorizontalScrollOffset()
                // Fraction of the scroll travel covered so far. With offset 150, range 900 and
                // extent 600 it is 0.5. With a 100px track and a 30px indicator, that moves the
                // indicator 35px.
                val thisStrollPercentage =
                    horizontalScrollOffset * 1.0f / (horizontalScrollRange - horizontalScrollExtent)
                val maxMovePx = viewBinding.rlIndicator.width - viewBinding.viewIndicator.width
                val thisScrollDistance = maxMovePx * thisStrollPercentage
                viewBinding.viewIndicator.translationX = thisScrollDistance
            }
        })
    }

    /**
     * An empty or null list hides the whole view and leaves the adapter and its old data as they
     * were.
     */
    override fun initData(data: MemberDetailBenefitsSlidingViewModel<T>?) {
        val dataList = data?.dataList
        if (dataList.isNullOrEmpty()) {
            isVisible = false
            return
        }
        isVisible = true
        if (slideAdapter == null) {
            slideAdapter = createAdapter(maxItemShow)
            viewBinding.rlBenefitThumbnail.adapter = slideAdapter?.getAdapter()
        }
        setAdapterData(data)
        // The indicator shows only when the list has more items than fit; with maxItemShow 3, four
        // items show it and three do not.
        viewBinding.rlIndicator.isVisible = !dataList.isNullOrEmpty() && dataList.size > maxItemShow
    }

    /**
     * By default only dataList reaches the adapter; vipGrade is passed along only if a subclass
     * overrides this.
     */
    open fun setAdapterData(data: MemberDetailBenefitsSlidingViewModel<T>?) {
        slideAdapter?.setNewData(data?.dataList)
    }

    /**
     * Receives maxItemShow, so the adapter can size its items for that count.
     */
    abstract fun createAdapter(maxItemNum: Int): MemberDetailBenefitsSlidingViewAdapter<T>

    companion object {
        const val DEFAULT_MAX_ITEM_SHOW = 3

        const val DEFAULT_MARGIN = 24
        const val DEFAULT_ITEM_SPACE = 0f

        const val SPACE_TYPE_LIMIT = 0
        const val SPACE_TYPE_ADAPTER = 1
    }
}
