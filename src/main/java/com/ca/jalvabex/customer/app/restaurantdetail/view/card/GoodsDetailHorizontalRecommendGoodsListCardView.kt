/*
 * Adapts the shared recommended-goods list card into a horizontally scrolling row of fixed-width
 * items. It swaps in its own layout manager and item decoration through the parent's overridable
 * hooks. It also moves the list's inset so the list starts START_SPACING_DP from the leading edge
 * with no end margin, leaving the trailing gap to the decoration on the last item. Item width
 * comes from the layout manager regardless of the item layout's own width.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import com.ca.jalvabex.customer.app.p_goods.common.widgets.RecommendGoodsListCardView
import com.ca.jalvabex.customer.databinding.RecommendGoodsListCardViewLayoutBinding

class GoodsDetailHorizontalRecommendGoodsListCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecommendGoodsListCardView(context, attrs, defStyleAttr) {
    override fun initViews() {
        // super runs first so these margins replace any the parent's initViews set.
        super.initViews()
        viewBinding.rvRecommendGoodsList.apply {
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                marginStart = START_SPACING_DP.dp2px()
                marginEnd = 0

                // Absolute margins are set alongside the relative ones so the same inset holds
                // whichever pair the layout resolves.
                leftMargin = START_SPACING_DP.dp2px()
                rightMargin = 0
            }
        }
    }

    private class HorizontalItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // Views without an adapter position, such as ones being removed, get no offsets.
            if (position != RecyclerView.NO_POSITION) {
                // With three items, position 0 gets no left gap, positions 1 and 2 get
                // ITEM_SPACING_DP, and only position 2 gets END_SPACING_DP on the right; with no
                // adapter lastPosition is -1, so no item gets it.
                outRect.left = if (position == 0) 0 else ITEM_SPACING_DP.dp2px()
                val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
                outRect.right = if (position == lastPosition) END_SPACING_DP.dp2px() else 0
                outRect.bottom = BOTTOM_SPACING_DP.dp2px()
            }
        }
    }

    /**
     * All three params factories are overridden so every route RecyclerView takes to create child
     * params ends with the width from ITEM_WIDTH_DP.
     */
    private class FixedItemWidthLinearLayoutManager(context: Context) :
        LinearLayoutManager(context, HORIZONTAL, false) {
        override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
            return super.generateDefaultLayoutParams().withFixedWidth()
        }

        override fun generateLayoutParams(
            context: Context,
            attrs: AttributeSet
        ): RecyclerView.LayoutParams {
            return super.generateLayoutParams(context, attrs).withFixedWidth()
        }

        override fun generateLayoutParams(layoutParams: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
            return super.generateLayoutParams(layoutParams).withFixedWidth()
        }

        private fun RecyclerView.LayoutParams.withFixedWidth(): RecyclerView.LayoutParams {
            // Mutates and returns the same params object rather than a copy.
            width = ITEM_WIDTH_DP.dp2px()
            return this
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return FixedItemWidthLinearLayoutManager(context)
    }

    override fun addItemDecoration(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(HorizontalItemDecoration())
    }

    private companion object {
        const val ITEM_WIDTH_DP = 106
        const val START_SPACING_DP = 12
        const val END_SPACING_DP = 12
        const val ITEM_SPACING_DP = 8
        const val BOTTOM_SPACING_DP = 14
    }
}
