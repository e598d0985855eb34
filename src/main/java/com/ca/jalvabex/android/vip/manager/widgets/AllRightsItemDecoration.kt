package com.ca.jalvabex.android.vip.manager.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px

/**
 * Spacing of [VipCloseSubscribeAllRightsView]: 12dp above every row but the first (the
 * description header when there is one). The 12dp is a guess; no layout or caller gives it.
 */
internal class AllRightsItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val top = if (parent.getChildAdapterPosition(view) > 0) dp2px(12) else 0
        outRect.set(0, top, 0, 0)
    }
}
