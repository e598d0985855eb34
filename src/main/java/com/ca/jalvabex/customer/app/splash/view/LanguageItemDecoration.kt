package com.ca.jalvabex.customer.app.splash.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px

/**
 * Spacing between the rows of the splash language list: every row but the first gets a gap above
 * it.
 */
class LanguageItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION (a row being removed) and the first row get no gap.
        outRect.top = if (position > 0) ITEM_SPACE_DP.dp2px() else 0
    }

    private companion object {
        const val ITEM_SPACE_DP = 12
    }
}
