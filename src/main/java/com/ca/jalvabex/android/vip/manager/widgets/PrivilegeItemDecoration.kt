package com.ca.jalvabex.android.vip.manager.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px

/**
 * Spacing of the privilege rows in [VipRetentionPrivilegeView]: 8dp under every row, as in
 * [CloseTipsItemDecoration] for the close-tips card of the same dialog (taken over as a guess).
 */
internal class PrivilegeItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, dp2px(8))
    }
}
