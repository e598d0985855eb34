package com.ca.jalvabex.android.orders.common.views

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical gap between the prompts of AdditionalOrderRestaurantInfoDialog: every prompt but the
 * first gets 16dp above it, none at either end. The tree gives no size for this gap; 16dp is ours.
 */
internal class AdditionalOrderRestaurantPromptItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val space = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics
    ).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position == 0) {
            outRect.set(0, 0, 0, 0)
        } else {
            outRect.set(0, space, 0, 0)
        }
    }
}
