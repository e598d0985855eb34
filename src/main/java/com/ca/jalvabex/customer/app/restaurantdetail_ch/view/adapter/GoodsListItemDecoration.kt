/*
 * Sets the spacing and paints the category headers of a multi-type goods list, where each row's
 * kind is the integer type of its GoodsListViewTypeBean. getItemOffsets opens a band of
 * mItemHeaderHeight above every type 1 row. onDraw fills that band with the category name.
 * onDrawOver paints a sticky bar naming the first visible row's category, and the bar is pushed up
 * as the next category row reaches it. Each method maps RecyclerView layout positions to data
 * indices by dropping one when the adapter has a header view, and all of them share the two paints
 * and the scratch mTextRect.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.chad.library.adapter.base.MultipleItemRvAdapterWrapper
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatHelper

/**
 * The goods list adapters this decoration draws for: RestaurantGoodsListAdapter and the other
 * lists built from the same category/goods providers (e.g. the school meals list).
 */
private typealias GoodsListAdapter = MultipleItemRvAdapterWrapper<GoodsListViewTypeBean>

/**
 * Draws category rows (type 1) as headers in the gap above them, pins the current category at the
 * top, and sets spacing between rows. Each method does nothing unless the adapter is a
 * MultipleItemRvAdapterWrapper of GoodsListViewTypeBean, such as RestaurantGoodsListAdapter.
 */
class GoodsListItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    // Scratch bounds reused by every getTextBounds call; its width and height position the
    // category name, so it only holds valid values right after that call.
    private val mTextRect = Rect()
    // Height in pixels of a category band: getItemOffsets reserves exactly this much above type 1
    // rows, and onDraw and onDrawOver fill it, so this one value keeps all three aligned.
    private var mItemHeaderHeight = dp2px(31)
    private var mItemHeaderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mTextPaint: Paint

    init {
        mItemHeaderPaint.color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)

        mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mTextPaint.textSize = dp2px(14f)
        mTextPaint.color = ContextCompat.getColor(context, R.color.common_color_333333)
        mTextPaint.typeface = TextStyleCompatHelper.getTypeFaceBold()
        // With centre alignment, every drawText x below is the text's centre: half its measured
        // width plus 8dp puts its left edge 8dp from the canvas's left edge.
        mTextPaint.textAlign = Paint.Align.CENTER
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.adapter !is MultipleItemRvAdapterWrapper<*>) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        val restaurantGoodsListAdapter = parent.adapter as GoodsListAdapter
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // When a header view exists it takes layout position 0, so subtracting one gives the
            // data index; the header view itself maps to -1.
            val index = parent.getChildLayoutPosition(child).let {
                if (isHaveHeader(restaurantGoodsListAdapter)) it - 1 else it
            }

            // The band starts 76dp in from the left padding and runs to the right padding.
            val left = parent.paddingLeft + dp2px(76)
            val right = parent.width - parent.paddingRight
            if (isItemHeader(restaurantGoodsListAdapter, index)) {
                val categoryName: String = getCategoryName(restaurantGoodsListAdapter, index)
                // Fills the gap that getItemOffsets left above this child, from child.top -
                // mItemHeaderHeight down to child.top.
                canvas.drawRect(left.toFloat(), child.top.toFloat() - mItemHeaderHeight, right.toFloat(), child.top.toFloat(), mItemHeaderPaint)
                mTextPaint.getTextBounds(categoryName, 0, categoryName.length, mTextRect)
                // The baseline sits half the text's bounds height below the band's vertical
                // centre, then 2dp higher; e.g. a 93px band above a child at top 500, with
                // 30px-high text and 2dp as 6px, gives 500 - 46.5 + 15 - 6 = 462.5.
                canvas.drawText(
                        categoryName,
                        mTextRect.width() / 2f + dp2px(8),
                        child.top.toFloat() - mItemHeaderHeight / 2f + mTextRect.height() / 2f - dp2px(2),
                        mTextPaint)
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.adapter !is MultipleItemRvAdapterWrapper<*> || parent.layoutManager !is LinearLayoutManager) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        val restaurantGoodsListAdapter = parent.adapter as GoodsListAdapter
        val linearLayoutManager = parent.layoutManager as LinearLayoutManager
        val firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
        // This is the data index of the row just after the first visible one: with a header view
        // the first visible data row is firstVisibleItem - 1, so the next row is firstVisibleItem;
        // without a header view it is firstVisibleItem + 1. If that row is a category, it pushes
        // the sticky bar up.
        val index = if (isHaveHeader(restaurantGoodsListAdapter)) firstVisibleItem else firstVisibleItem + 1
        val isItemHeader: Boolean = isItemHeader(restaurantGoodsListAdapter, index)
        // The bar's text is the categoryName of the first visible row's bean, or an empty string
        // when there is no bean.
        val categoryName: String = getCategoryName(restaurantGoodsListAdapter, getPosition(firstVisibleItem, restaurantGoodsListAdapter))
        val top = parent.paddingTop
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        // The first visible row's view bounds drive the push; when no holder is found, both fall
        // back to 0.
        val childInContact = parent.findViewHolderForAdapterPosition(firstVisibleItem)
        val maxTop = childInContact?.itemView?.top ?: 0
        val maxBottom = childInContact?.itemView?.bottom ?: 0

        if (isItemHeader) {//header覆盖到前一个item上时 随前一个item高度向上移动
            // moveY is how much of the bar still fits above the first visible row's bottom: with a
            // 93px band and that bottom at 40, moveY is 40, the bar ends at top + 40 and the text
            // rises by 93 - 40 = 53px; once the bottom is 93 or more, the bar is drawn in full.
            val moveY = mItemHeaderHeight.coerceAtMost(maxBottom)
            c.drawRect(left.toFloat(), (maxTop + top - mItemHeaderHeight).toFloat(), right.toFloat(),
                    moveY + top.toFloat(), mItemHeaderPaint)
            mTextPaint.getTextBounds(categoryName, 0, categoryName.length, mTextRect)
            c.drawText(categoryName, mTextRect.width() / 2f + dp2px(8), top + mItemHeaderHeight / 2f + mTextRect.height() / 2f - dp2px(2) - (mItemHeaderHeight - moveY), mTextPaint)
        } else {
            // No category row follows, so the bar is drawn at full height, flush with the top
            // padding.
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), top + mItemHeaderHeight.toFloat(), mItemHeaderPaint)
            mTextPaint.getTextBounds(categoryName, 0, categoryName.length, mTextRect)
            c.drawText(categoryName, mTextRect.width() / 2f + dp2px(8), top + mItemHeaderHeight.toFloat() / 2 + mTextRect.height().toFloat() / 2 - dp2px(2), mTextPaint)
        }
        c.save()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.adapter !is MultipleItemRvAdapterWrapper<*>) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        val restaurantGoodsListAdapter = parent.adapter as GoodsListAdapter
        val index = parent.getChildLayoutPosition(view).let {
            if (isHaveHeader(restaurantGoodsListAdapter)) it - 1 else it
        }
        // Top spacing depends on the row's type and, for types 2, 3, 4, 6 and 8, on whether the
        // row before it is a category (type 1) or a subtitle (type 2); e.g. data [1, 2, 4] gives
        // the subtitle 0 and the type 4 row 8dp, while a type 4 row after another goods row gets
        // 22dp. Positions with no item get no top offset.
        restaurantGoodsListAdapter.getItem(index)?.also {
            when (it.type) {
                // This band is what onDraw paints, so the category text appears in the offset and
                // not in the row's own view.
                1 -> {
                    //最终效果:header紧贴上一个item
                    outRect.top = mItemHeaderHeight
                }
                2 -> {
                    //如果item当前的index上一个item为category就不需要增加顶部间距,保持紧贴上一个category
                    if (index - 1 >= 0 && isItemHeader(restaurantGoodsListAdapter, index - 1)) {
                        outRect.top = dp2px(0)
                    } else {
                        outRect.top = dp2px(8)
                    }
                }
                3, 6 -> {
                    if (index - 1 >= 0 && isItemHeader(restaurantGoodsListAdapter, index - 1)) {
                        //如果上一个是category 就直接紧贴在上面
                        outRect.top = 0
                    } else if (index - 1 >= 0 && isSubTitle(restaurantGoodsListAdapter, index - 1)) {
                        outRect.top = dp2px(8)
                    } else {
                        //不是category 就不贴上方
                        outRect.top = dp2px(22)
                    }
                }
                4, 8 -> {
                    if (index - 1 >= 0 && isItemHeader(restaurantGoodsListAdapter, index - 1)) {
                        //如果上一个是category 就直接紧贴在上面
                        outRect.top = 0
                    } else if (index - 1 >= 0 && isSubTitle(restaurantGoodsListAdapter, index - 1)) {
                        outRect.top = dp2px(8)
                    } else {
                        //不是category 就不贴上方
                        outRect.top = dp2px(22)
                    }
                }
                5 -> {
                    outRect.top = dp2px(8)
                }
                7 -> {
                    outRect.top = dp2px(20)
                }
            }
        }
        // Only the last data row gets the 10dp bottom gap; the header view's index of -1 never
        // matches it.
        if (index + 1 == restaurantGoodsListAdapter.data.size) {
            outRect.bottom = dp2px(10)
        }
    }

    // A null item counts as type 0, so it is never a subtitle; isItemHeader uses the same rule for
    // type 1.
    private fun isSubTitle(adapter: GoodsListAdapter, pos: Int): Boolean {
        return adapter.getItem(pos)?.type ?: 0 == 2
    }

    private fun isItemHeader(adapter: GoodsListAdapter, pos: Int): Boolean {
        return adapter.getItem(pos)?.type ?: 0 == 1
    }

    private fun getCategoryName(adapter: GoodsListAdapter, position: Int): String {
        return adapter.getItem(position)?.categoryName ?: ""
    }

    // Applies the same header-view shift as onDraw's index mapping, here to the first visible
    // layout position.
    private fun getPosition(firstVisiPos: Int, adapter: GoodsListAdapter): Int {
        return if (isHaveHeader(adapter)) firstVisiPos - 1 else firstVisiPos
    }

    // Only the count of header views is checked, and every mapping in this class subtracts exactly
    // one when that count is positive.
    private fun isHaveHeader(adapter: GoodsListAdapter) = adapter.headerLayoutCount > 0
}
