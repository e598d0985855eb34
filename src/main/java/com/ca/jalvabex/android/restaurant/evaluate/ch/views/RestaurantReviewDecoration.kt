package com.ca.jalvabex.android.restaurant.evaluate.ch.views

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px

/**
 * Vertical gap of [spaceDp] dp between the reviews of a restaurant's review list (none after the
 * last one). The Chinese list uses the default 8dp; the English list passes 0 and keeps its rows
 * touching. [context] is accepted for the callers' form; sizes come from dp2px.
 */
class RestaurantReviewDecoration @JvmOverloads constructor(
    @Suppress("UNUSED_PARAMETER") context: Context,
    spaceDp: Int = DEFAULT_SPACE_DP
) : RecyclerView.ItemDecoration() {

    private val space: Int = if (spaceDp <= 0) 0 else dp2px(spaceDp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (space == 0 || position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0)
        } else {
            outRect.set(0, 0, 0, space)
        }
    }

    companion object {
        private const val DEFAULT_SPACE_DP = 8
    }
}
