package com.ca.jalvabex.android.wallet.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px

/**
 * 8dp between neighbouring gifts of the row (the gap is chosen), none before the first; the row's
 * own left padding sets off the first one.
 */
class WalletRechargeGiftItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = dp2px(8)
        }
    }
}
