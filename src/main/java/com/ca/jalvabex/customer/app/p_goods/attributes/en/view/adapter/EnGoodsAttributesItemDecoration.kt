/*
 * Computes spacing and paints dividers for the goods attributes list. getItemOffsets asks
 * getTopOffset for each item's top gap, adds per-column insets for GoodsSingleThree items laid out
 * by a GridLayoutManager, and adds a bottom gap after the last item when no footer follows. onDraw
 * then fills the top gap of each eligible child with a divider rectangle. Both read item types
 * straight from the adapter's items, shifting adapter positions by headerCount, so the decoration
 * must be given the same adapter and header count that the RecyclerView uses.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.en.view.adapter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.AttributesType
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesUIModel
import com.ca.jalvabex.customer.base.FTApplication

import kotlin.math.roundToInt

/**
 * Attributes spacing policy:
 * 1. Row interval using "vertical spacing + background segmentation".
 * 2. GoodsSingleThree gets its own explicit row gap.
 * 3. Title keeps a small divider spacing, but never draws before the first title.
 * 4. Normal divider color is common_color_F5F5F5 and is drawn by ItemDecoration.
 */
class EnGoodsAttributesItemDecoration(
    private val attributesAdapter: EnGoodAttributesAdapter,
    private val headerCount: Int = 0,
    private val hasFooter: () -> Boolean = { false },
) : RecyclerView.ItemDecoration() {
    // All sizes are converted from dp to pixels once, when the decoration is built.
    private val titleDividerHeight = dp2px(4)
    private val normalDividerHeight = dp2px(1)
    private val bottomSpace = dp2px(20)
    private val horizontalPadding = dp2px(16)

    /**
     * Row interval used by GoodsSingleThree rows instead of the global divider gap.
     */
    private val goodsSingleThreeTopSpace = dp2px(12)

    /**
     * Horizontal gap between items inside the same GoodsSingleThree row.
     */
    private val goodsSingleThreeItemSpace = dp2px(10)

    /**
     * Top spacing for the first GoodsSingleThree row following a title.
     */
    private val afterTitleTopSpace = dp2px(6)
    // The colour is resolved through the application context, so it is fixed at construction and
    // does not follow later theme changes.
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_F5F5F5)
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapterPosition = parent.getChildAdapterPosition(view)
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return
        }
        // Positions before headerCount belong to headers and get no offsets at all.
        val attributesPosition = adapterPosition - headerCount
        if (attributesPosition < 0) {
            return
        }
        // Positions past the end of the item list, such as a footer's, return here and keep a zero
        // rect.
        val attributesItem = attributesAdapter.items.getOrNull(attributesPosition) ?: return
        outRect.top = getTopOffset(attributesItem, attributesPosition)
        if (attributesItem.attributesType == AttributesType.GOODS_SINGLE_THREE_TYPE) {
            setGoodsSingleThreeHorizontalOffsets(outRect, adapterPosition, parent)
        }
        // hasFooter is evaluated on every call, so adding or removing a footer changes the last
        // item's bottom gap on the next layout pass.
        if (attributesPosition == attributesAdapter.items.lastIndex && !hasFooter()) {
            outRect.bottom = bottomSpace
        }
    }

    // Each divider is painted in the strip of height dividerHeight that ends at the child's top
    // edge, which is the gap getTopOffset reserved. It is drawn beneath the items.
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (childIndex in 0 until parent.childCount) {
            val child = parent.getChildAt(childIndex)
            val adapterPosition = parent.getChildAdapterPosition(child)
            if (adapterPosition == RecyclerView.NO_POSITION) {
                continue
            }
            val attributesPosition = adapterPosition - headerCount
            if (attributesPosition < 0) {
                continue
            }
            val attributesItem = attributesAdapter.items.getOrNull(attributesPosition) ?: continue
            if (!shouldDrawDivider(attributesItem, attributesPosition)) {
                continue
            }
            val dividerHeight = getDividerHeight(attributesItem, attributesPosition)
            // A title at attributes position 0 passes shouldDrawDivider but has a height of 0, so
            // it is skipped here.
            if (dividerHeight <= 0) {
                continue
            }

            val (left, right) = getDividerHorizontalBounds(attributesItem, parent) ?: continue
            val top = child.top - dividerHeight
            val bottom = child.top
            if (bottom <= top || right <= left) {
                continue
            }
            c.drawRect(left, top.toFloat(), right, bottom.toFloat(), dividerPaint)
        }
    }

    /**
     * Returns the extra top blank for the current item.
     *
     * Priorities:
     * 1. First GoodsSingleThree row directly after a title uses
     *    afterTitleTopSpace.
     * 2. Titles keep their own top divider height ([getDividerHeight]).
     * 3. The row immediately after a title draws no top spacing so title and
     *    row stay attached.
     * 4. Regular GoodsSingleThree rows use the goodsSingleThree gap.
     * 5. Everything else uses the regular divider height.
     */
    private fun getTopOffset(
        attributesItem: GoodAttributesUIModel,
        attributesPosition: Int
    ): Int {
        // The order of the branches matters. With a title at 0 and GoodsSingleThree items at 1–4,
        // items 1–3 get afterTitleTopSpace and item 4 gets goodsSingleThreeTopSpace. A normal item
        // at 1 would get 0, because the isDirectlyAfterTitle branch comes before the normal-item
        // branch.
        return when {
            isGoodsSingleThreeInFirstRowAfterTitle(attributesItem, attributesPosition) ->
                afterTitleTopSpace
            attributesItem.attributesType == AttributesType.TITLE_TYPE ->
                getDividerHeight(attributesItem, attributesPosition)
            isDirectlyAfterTitle(attributesPosition) -> 0
            attributesItem.attributesType == AttributesType.GOODS_SINGLE_THREE_TYPE ->
                goodsSingleThreeTopSpace
            else ->
                getDividerHeight(attributesItem, attributesPosition)
        }
    }

    private fun getDividerHeight(
        attributesItem: GoodAttributesUIModel,
        attributesPosition: Int
    ): Int {
        return when (attributesItem.attributesType) {
            AttributesType.TITLE_TYPE -> {
                // The first title has nothing above it, so it gets no divider and no top gap.
                if (attributesPosition == 0) {
                    0
                } else {
                    titleDividerHeight
                }
            }
            else -> {
                normalDividerHeight
            }
        }
    }

    // GoodsSingleThree rows and rows directly under a title get no painted divider, so their gap
    // (if any) shows the RecyclerView background.
    private fun shouldDrawDivider(
        attributesItem: GoodAttributesUIModel,
        attributesPosition: Int
    ): Boolean {
        return when {
            attributesItem.attributesType == AttributesType.GOODS_SINGLE_THREE_TYPE ->
                false
            attributesItem.attributesType == AttributesType.TITLE_TYPE ->
                true
            isDirectlyAfterTitle(attributesPosition) ->
                false
            else ->
                true
        }
    }

    // Titles span the full width inside the RecyclerView padding, while other dividers are inset
    // by horizontalPadding on each side. Null means the parent is too narrow to draw anything.
    private fun getDividerHorizontalBounds(
        attributesItem: GoodAttributesUIModel,
        parent: RecyclerView
    ): Pair<Float, Float>? {
        val left: Float
        val right: Float
        if (attributesItem.attributesType == AttributesType.TITLE_TYPE) {
            left = parent.paddingLeft.toFloat()
            right = (parent.width - parent.paddingRight).toFloat()
        } else {
            left = (parent.paddingLeft + horizontalPadding).toFloat()
            right = (parent.width - parent.paddingRight - horizontalPadding).toFloat()
        }
        return if (right <= left) {
            null
        } else {
            left to right
        }
    }

    // This only checks the immediate predecessor; an index of 0 or below has none.
    private fun isDirectlyAfterTitle(attributesPosition: Int): Boolean {
        if (attributesPosition <= 0) {
            return false
        }
        return attributesAdapter.items.getOrNull(attributesPosition - 1)?.attributesType ==
                AttributesType.TITLE_TYPE
    }

    /**
     * Detects a GoodsSingleThree item in the first row following a title: the title
     * sits one, two or three slots before it, with only GoodsSingleThree items in between.
     */
    private fun isGoodsSingleThreeInFirstRowAfterTitle(
        attributesItem: GoodAttributesUIModel,
        attributesPosition: Int,
    ): Boolean {
        if (attributesPosition <= 0 || attributesItem.attributesType != AttributesType.GOODS_SINGLE_THREE_TYPE) {
            return false
        }
        // Who sits directly before the current GoodsSingleThree?
        val previousType =
            attributesAdapter.items.getOrNull(attributesPosition - 1)?.attributesType
        // Who sits two slots before the current GoodsSingleThree?
        val beforePreviousType =
            attributesAdapter.items.getOrNull(attributesPosition - 2)?.attributesType
        // Who sits three slots before the current GoodsSingleThree?
        val beforePreviousPreviousType =
            attributesAdapter.items.getOrNull(attributesPosition - 3)?.attributesType
        // The three clauses cover the first, second and third GoodsSingleThree item after a title.
        // For example, with a title at 5, positions 6, 7 and 8 match and position 9 does not.
        return previousType == AttributesType.TITLE_TYPE ||
                (previousType == AttributesType.GOODS_SINGLE_THREE_TYPE && beforePreviousType == AttributesType.TITLE_TYPE) ||
                (
                        previousType == AttributesType.GOODS_SINGLE_THREE_TYPE &&
                                beforePreviousType == AttributesType.GOODS_SINGLE_THREE_TYPE &&
                                beforePreviousPreviousType == AttributesType.TITLE_TYPE
                        )
    }


    // This spreads the columns evenly inside horizontalPadding with goodsSingleThreeItemSpace
    // between them. It works by shrinking each grid slot with left and right insets rather than
    // changing the span layout.
    private fun setGoodsSingleThreeHorizontalOffsets(
        outRect: Rect,
        adapterPosition: Int,
        parent: RecyclerView,
    ) {
        // Any other layout manager leaves the horizontal offsets at zero.
        val gridLayoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val spanCount = gridLayoutManager.spanCount
        val availableWidth = parent.width - parent.paddingLeft - parent.paddingRight
        if (spanCount <= 0 || availableWidth <= 0) {
            return
        }

        val spanSizeLookup = gridLayoutManager.spanSizeLookup
        val spanSize = spanSizeLookup.getSpanSize(adapterPosition)
        val spanIndex = spanSizeLookup.getSpanIndex(adapterPosition, spanCount)
        // Items whose span size does not divide spanCount evenly are skipped, since the columns
        // would not be equal.
        if (spanSize <= 0 || spanSize > spanCount || spanCount % spanSize != 0) {
            return
        }
        if (spanIndex < 0 || spanIndex >= spanCount) {
            return
        }

        // For example, spanCount 6 with spanSize 2 gives 3 columns, and spanIndex 4 gives column
        // 2.
        val columnCount = spanCount / spanSize
        val columnIndex = spanIndex / spanSize
        if (columnCount <= 0 || columnIndex < 0 || columnIndex >= columnCount) {
            return
        }

        // Worked example with widths in px: availableWidth 360, padding 16, item space 10 and 3
        // columns gives innerWidth 360 − 32 − 20 = 308, so each column is about 102.67 wide.
        val innerWidth = availableWidth - horizontalPadding * 2 -
                (columnCount - 1) * goodsSingleThreeItemSpace
        if (innerWidth <= 0) {
            return
        }

        // Width of the grid slot the layout manager assigns to each column
        val slotWidth = availableWidth.toFloat() / columnCount
        // The grid slots stay at availableWidth / columnCount (120 in the example above). Each
        // column's desired left and right edges are converted into insets relative to its own
        // slot.
        val columnWidth = innerWidth.toFloat() / columnCount
        val columnSpace = columnWidth + goodsSingleThreeItemSpace
        val left = horizontalPadding + columnIndex * columnSpace
        val right = horizontalPadding + columnIndex * columnSpace + columnWidth
        // In the 360-px example, column 0 gets left 16 and right 1, column 1 gets 9 and 9, and
        // column 2 gets 1 and 16. That leaves about 103 px of content in each slot.
        outRect.left = (left - columnIndex * slotWidth).roundToInt().coerceAtLeast(0)
        outRect.right = ((columnIndex + 1) * slotWidth - right).roundToInt().coerceAtLeast(0)
    }
}
