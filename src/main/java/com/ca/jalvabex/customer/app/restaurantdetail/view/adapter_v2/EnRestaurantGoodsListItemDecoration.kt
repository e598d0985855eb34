/*
 * Draws divider lines under RecyclerView items and reserves space for them, deciding each line
 * from the view types of an item and the item after it in the wrapped adapter. On each draw pass,
 * every visible child is mapped from its RecyclerView position to a position inside that adapter.
 * The three checks are tried in a fixed order, so a child gets at most one line. getItemOffsets
 * reserves bottom space under every item except the adapter's last. This space comes from
 * whichever drawable drawVertical set most recently.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.FTApplication
import kotlin.math.roundToInt

/**
 * # <pre>
 *
 * ## Description:
 * item间分割线
 * 商品和评论之间显示分割线，评论和下一个商品类别之间显示分割线
 * *
 * </pre>
 */
class EnRestaurantGoodsListItemDecoration(
    context: Context,
    private val adapter: RecyclerView.Adapter<*>
) :
    DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {

    /**
     * Inset on both sides, used only for the thin line between two consecutive items that match
     * isDividerViewType; the other two lines span the full padded width.
     */
    private val horizontalPadding = dp2px(15)

    /**
     * Scratch rect reused for every child on every frame, filled by getDecoratedBoundsWithMargins
     * so no Rect is allocated while drawing.
     */
    private val mBounds = Rect()
    /**
     * Built on first use from the application context and then shared by every draw pass;
     * lineWhiteDrawable works the same way.
     */
    private val lineGreyDrawable by lazy {
        shapeDrawable {
            setSize(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(1F).toInt())
            setColor(getCompatColor(FTApplication.getApp(), R.color.common_color_F3F3F3))
        }
    }
    private val lineWhiteDrawable by lazy {
        shapeDrawable {
            setSize(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(1F).toInt())
            setColor(getCompatColor(FTApplication.getApp(), R.color.common_color_FFFFFF))
        }
    }

    /**
     * Gives getItemOffsets a non-null drawable with a 1dp intrinsic height before the first draw
     * pass replaces it.
     */
    init {
        //默认分割线
        setDrawable(shapeDrawable {
            setSize(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(1F).toInt())
            setColor(getCompatColor(context, R.color.common_color_F3F3F3))
        })
    }

    /**
     * Overrides the default drawing completely, so lines appear only where drawVertical's checks
     * pass.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // 分割线
        if (parent.layoutManager == null || drawable == null) {
            return
        }
        drawVertical(c, parent)
    }

    private fun drawVertical(
        canvas: Canvas,
        parent: RecyclerView
    ) {
        // Saving and restoring brackets the loop, so any canvas state changed while drawing does
        // not leak to later decorations.
        canvas.save()
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, mBounds)
            //3.两个非附属标签商品之间的分割线
            if (isDisplayItemDivider(parent, child)) {
                val left = parent.paddingLeft + horizontalPadding
                val right = parent.width - parent.paddingRight - horizontalPadding
                // Adding translationY keeps the line attached to the child while item animations
                // move it.
                val bottom = mBounds.bottom + child.translationY.roundToInt()
                // The line fills the last 1dp inside the child's decorated bounds, which is the
                // bottom offset reserved by getItemOffsets.
                val top = bottom - dp2px(1)
                // This replaces the decoration's own drawable, so getItemOffsets afterwards reads
                // the intrinsic height of whichever drawable was set last.
                setDrawable(lineGreyDrawable)
                drawable?.setBounds(left, top, right, bottom)
                drawable?.draw(canvas)
            }
            //评论和下一个非附属标签商品之间的分割线
            else if (isIntervalItemDivider(parent, child)) {
                val left = parent.paddingLeft
                val right = parent.width - parent.paddingRight
                val bottom = mBounds.bottom + child.translationY.roundToInt()
                // This one is a 4dp band, for example 4dp above mBounds.bottom, drawn edge to edge
                // within the padding.
                val top = bottom - dp2px(4)
                setDrawable(lineGreyDrawable)
                drawable?.setBounds(left, top, right, bottom)
                drawable?.draw(canvas)
            }
            //非附属标签商品标题下面的分割线
            else if (isTitleItemDivider(parent, child)) {
                val left = parent.paddingLeft
                val right = parent.width - parent.paddingRight
                val bottom = mBounds.bottom + child.translationY.roundToInt()
                val top = bottom - dp2px(4)
                setDrawable(lineWhiteDrawable)
                drawable?.setBounds(left, top, right, bottom)
                drawable?.draw(canvas)
            }
        }
        canvas.restore()
    }

    /**
     * 非附属标签商品标题下的分割线
     */
    private fun isTitleItemDivider(parent: RecyclerView, view: View): Boolean {
        val vh = parent.getChildViewHolder(view)
        val position = parent.getChildAdapterPosition(view)
        if (position >= adapter.itemCount || position < 0) {
            return false
        }
        // This maps the position in parent.adapter to a position inside adapter. For example, if a
        // ConcatAdapter puts a 3-item adapter first, RecyclerView position 5 becomes local
        // position 2. NO_POSITION means the holder does not belong to adapter.
        val localIndex = parent.adapter
            ?.findRelativeAdapterPositionIn(adapter, vh, position) ?: NO_POSITION
        if (localIndex == NO_POSITION) {
            return false
        }
        // The last local item has no next item to compare with, and this return also keeps
        // localIndex + 1 inside the adapter.
        if (localIndex == adapter.itemCount - 1) {
            return false
        }
        val curItemViewType = adapter.getItemViewType(localIndex)
        val nextItemViewType = adapter.getItemViewType(localIndex + 1)
        // For example, type 1 or 2 followed by type 3 or 6 gives a white band under the current
        // item.
        return isTitleOrSubTitleViewType(curItemViewType) && isDividerViewType(nextItemViewType)

    }

    /**
     * 评论和下一个非附属标签商品之间的分割线
     */
    private fun isIntervalItemDivider(parent: RecyclerView, view: View): Boolean {
        val vh = parent.getChildViewHolder(view)
        val position = parent.getChildAdapterPosition(view)
        if (position >= adapter.itemCount || position < 0) {
            return false
        }
        val localIndex = parent.adapter
            ?.findRelativeAdapterPositionIn(adapter, vh, position) ?: NO_POSITION
        if (localIndex == NO_POSITION) {
            return false
        }
        if (localIndex == adapter.itemCount - 1) {
            return false
        }
        val curItemViewType = adapter.getItemViewType(localIndex)
        val nextItemViewType = adapter.getItemViewType(localIndex + 1)
        // 4: 评论
        return (isDividerViewType(curItemViewType)
                || curItemViewType == 4)
                && isTitleViewType(nextItemViewType)
    }

    /**
     * 两个非附属标签商品之间的分割线，无商品评论
     */
    private fun isDisplayItemDivider(parent: RecyclerView, view: View): Boolean {
        val vh = parent.getChildViewHolder(view)
        val position = parent.getChildAdapterPosition(view)
        if (position >= adapter.itemCount || position < 0) {
            return false
        }
        val localIndex = parent.adapter
            ?.findRelativeAdapterPositionIn(adapter, vh, position) ?: NO_POSITION
        if (localIndex == NO_POSITION) {
            return false
        }
        if (localIndex == adapter.itemCount - 1) {
            return false
        }
        val curItemViewType = adapter.getItemViewType(localIndex)
        val nextItemViewType = adapter.getItemViewType(localIndex + 1)
        // A 3 followed by a 6 passes here. A 3 followed by a 1 fails and then falls through to
        // isIntervalItemDivider.
        return isDividerViewType(curItemViewType) && isDividerViewType(nextItemViewType)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Without a drawable, no space is reserved under any item.
        if (drawable == null) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val vh = parent.getChildViewHolder(view)
        val position = parent.getChildAdapterPosition(view)
        if (position >= adapter.itemCount || position < 0) {
            return
        }
        val localIndex = parent.adapter
            ?.findRelativeAdapterPositionIn(adapter, vh, position) ?: NO_POSITION
        if (localIndex == NO_POSITION) {
            return
        }
        var bottom: Int
        // Every local item except the last reserves the drawable's intrinsic height, whether or
        // not drawVertical later draws a line there. With the 1dp drawables, that is 1dp under
        // each item.
        bottom = if (localIndex == adapter.itemCount - 1) {//localAdapter最后一个item
            0
        } else {
            drawable!!.intrinsicHeight
        }
        outRect.set(0, 0, 0, bottom)
    }

    /**
     * 非附属标签下的商品
     */
    private fun isDividerViewType(itemViewType: Int): Boolean {
        return itemViewType == 3
                || itemViewType == 6
    }

    /**
     * 标题或副标题
     */
    private fun isTitleOrSubTitleViewType(itemViewType: Int): Boolean {
        return itemViewType == 1
                || itemViewType == 2
    }

    /**
     * Only type 1 counts here, while isTitleOrSubTitleViewType also accepts type 2.
     */
    private fun isTitleViewType(itemViewType: Int): Boolean {
        return itemViewType == 1
    }

}
