package com.ca.jalvabex.android.vip.manager.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px

/**
 * Spacing of the privilege rows in [VipRetentionCloseTipsView]: 8dp under every row. With the
 * card's 2dp bottom padding the last row ends 10dp above the edge, matching the 10dp top padding.
 */
internal class CloseTipsItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, dp2px(8))
    }
}
