/*
 * Shows a horizontally scrolling strip of benefit items with a scroll indicator below it, and
 * leaves item rendering to a subclass through createAdapter. XML attributes read in the
 * constructor set how many items fit across, the item width, padding and spacing, and the spacing
 * mode. An item decoration turns these into per-item offsets, and a scroll listener slides the
 * indicator's first child as the list scrolls. initData hides the view for an empty list, builds
 * the adapter on first use and only swaps its data on later calls.
 */
package com.ca.jalvabex.android.vip.detail.view.widgets

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.getScreenWidthPx
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.MemberDetailBenefitSlidingViewLayoutBinding
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout

abstract class MemberDetailBenefitsSlidingView<T> : KTXSupportLinearLayout<MemberDetailBenefitSlidingViewLayoutBinding, MemberDetailBenefitsSlidingViewModel<T>> {

    companion object {
        const val DEFAULT_MARGIN = 24
        const val DEFAULT_MAX_ITEM_SHOW = 3
        const val DEFAULT_ITEM_SPACE = 0f
        /**
         * With SPACE_TYPE_LIMIT every item except the last gets itemSpace on its right; any other
         * spaceType value takes the adapter-style branch in the decoration.
         */
        const val SPACE_TYPE_LIMIT = 0
        const val SPACE_TYPE_ADAPTER = 1
    }

    var slideAdapter: MemberDetailBenefitsSlidingViewAdapter<T>? = null
    private var maxItemShow = DEFAULT_MAX_ITEM_SHOW
    private var itemPadding = 0f
    private var itemWidth = 0f
    private var itemSpace = DEFAULT_ITEM_SPACE
    private var spaceType = SPACE_TYPE_ADAPTER

    /**
     * Read once at construction; the spread-out spacing in the decoration uses this width, not the
     * width this view is measured to.
     */
    private val screenWidth = BaseApplication.getApplication().getScreenWidthPx

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttrs(attrs)
    }

    override fun createViewBinding(): MemberDetailBenefitSlidingViewLayoutBinding {
        return MemberDetailBenefitSlidingViewLayoutBinding.inflate(
            LayoutInflater.from(context)
            , this
        )
    }

    /**
     * A view built without attrs keeps the defaults above; the TypedArray is recycled once every
     * value has been read.
     */
    private fun initAttrs(attrs: AttributeSet?) {
        attrs?.let {
            val ta: TypedArray = context.obtainStyledAttributes(
                attrs, R.styleable.BaseMemberDetailBenefitsSlidingView, 0, 0
            )
            maxItemShow = ta.getInteger(
                R.styleable.BaseMemberDetailBenefitsSlidingView_item_max_num,
                DEFAULT_MAX_ITEM_SHOW
            )
            itemPadding =
                ta.getDimension(R.styleable.BaseMemberDetailBenefitsSlidingView_item_padding, 0f)
            itemWidth =
                ta.getDimension(R.styleable.BaseMemberDetailBenefitsSlidingView_item_width, 0f)
            itemSpace = ta.getDimension(
                R.styleable.BaseMemberDetailBenefitsSlidingView_item_space,
                DEFAULT_ITEM_SPACE
            )
            spaceType =
                ta.getInt(
                    R.styleable.BaseMemberDetailBenefitsSlidingView_spaceType,
                    SPACE_TYPE_ADAPTER
                )
            ta.recycle()
        }
    }

    override fun initViews() {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER_HORIZONTAL
        // spaceType, itemSpace and the size fields are read each time offsets are computed, not
        // captured when the decoration is added.
        viewBinding.rlBenefitThumbnail.addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val itemCount = state.itemCount
                val childPosition = parent.getChildAdapterPosition(view)
                when (spaceType) {
                    SPACE_TYPE_LIMIT -> {
                        outRect.right = itemSpace.toInt()
                        //最后一个样式不处理
                        if (childPosition == itemCount - 1) {
                            outRect.right = 0
                        }
                    }
                    else -> {
                        // With fewer items than maxItemShow, every item gets a flat itemSpace on
                        // its right, the last one included.
                        if (itemCount < maxItemShow) {
                            outRect.right = itemSpace.toInt()
                        } else {
                            // Spreads the width left after the margin, both paddings and
                            // maxItemShow items over maxItemShow - 1 gaps, half on each side of a
                            // gap. Example: screen 1080, margin 72px, padding 30, width 280, 3
                            // items gives (1080 - 72 - 60 - 840) / 2 / 2 = 27, so neighbours sit
                            // 54 apart.
                            val itemSpace =
                                (((screenWidth - dp2px(
                                    DEFAULT_MARGIN
                                )) - (itemPadding * 2) - (itemWidth * maxItemShow))) / (maxItemShow - 1) / 2
                            outRect.left = itemSpace.toInt()
                            outRect.right = itemSpace.toInt()
                            // The outer edges of the first and last items get no space, so the row
                            // lines up with the padding.
                            if (childPosition == 0) {
                                outRect.left = 0
                            }
                            if (childPosition == itemCount - 1) {
                                outRect.right = 0
                            }
                        }
                    }
                }
            }
        })
        viewBinding.rlBenefitThumbnail.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //根据滚动进度移动指示器
                val range =
                    recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent()
                // Example: track 100 wide, indicator 40, offset 150, range 300 gives translationX
                // 60 * 150 / 300 = 30. The listener exits when there is no indicator child, and
                // when the content fits (range 0) so it never divides by zero.
                val indicator = viewBinding.rlIndicator.getChildAt(0) ?: return
                if (range <= 0) return
                indicator.translationX =
                    (viewBinding.rlIndicator.width - indicator.width) * recyclerView.computeHorizontalScrollOffset()
                        .toFloat() / range
            }
        })
    }

    override fun initData(data: MemberDetailBenefitsSlidingViewModel<T>?) {
        // Null data or an empty list hides the whole widget and leaves the adapter unchanged.
        if (data?.dataList.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // The adapter is built once, sized by maxItemShow; later calls only push data through
        // setAdapterData, which a subclass may override.
        if (null == slideAdapter) {
            slideAdapter = createAdapter(maxItemShow)
            viewBinding.rlBenefitThumbnail.adapter = slideAdapter?.getAdapter()
        }
        setAdapterData(data)
        // The list cannot be empty here, so the non-null assertion holds; the indicator shows only
        // when items exceed what fits, e.g. 4 items with maxItemShow 3.
        viewBinding.rlIndicator.visibility =
            if (data?.dataList.isNullOrEmpty() || data?.dataList!!.size <= maxItemShow) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    open fun setAdapterData(data: MemberDetailBenefitsSlidingViewModel<T>?) {
        slideAdapter?.setNewData(data?.dataList)
    }

    /**
     * create adapter
     */
    abstract fun createAdapter(maxItemNum: Int): MemberDetailBenefitsSlidingViewAdapter<T>
}
