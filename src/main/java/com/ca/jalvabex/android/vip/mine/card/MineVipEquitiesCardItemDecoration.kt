package com.ca.jalvabex.android.vip.mine.card

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px

/**
 * Spacing of the horizontal equities list in [MineVipEquitiesCardView]: 8dp before every item but
 * the first. The 8dp is a guess; no layout or caller gives it.
 */
internal class MineVipEquitiesCardItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val start = if (parent.getChildAdapterPosition(view) > 0) dp2px(8) else 0
        outRect.set(start, 0, 0, 0)
    }
}
