package com.ca.jalvabex.customer.app.p_goods.attributes.ch.view.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.AttributesType

/**
 * 规格列表间距：16dp page padding, an 8dp gap between the cells of a row and below each row; a
 * title row gets extra space above unless it is the first row.
 */
class ChGoodsAttributesItemDecoration(private val adapter: ChGoodAttributesAdapter) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val item = adapter.items.getOrNull(position) ?: return
        val padding = dp2px(16)
        val gap = dp2px(8)
        if (item.attributesType == AttributesType.TITLE_TYPE) {
            outRect.set(padding, if (position == 0) 0 else padding, padding, 0)
            return
        }
        val lp = view.layoutParams as? GridLayoutManager.LayoutParams
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val spanIndex = lp?.spanIndex ?: 0
        val spanSize = lp?.spanSize ?: spanCount
        // Each cell gives up part of the gaps so that all cells of a row keep the same width.
        val total = padding * 2 + gap * (spanCount / spanSize - 1)
        val perCell = total * spanSize / spanCount
        val column = spanIndex / spanSize
        outRect.left = padding + column * (gap - perCell)
        outRect.right = perCell - outRect.left
        outRect.bottom = gap
    }
}
