/*
 * Keeps the RestaurantBottomRecommendCardView setup and replaces only two hooks: the English
 * adapter that draws the rows and the decoration that spaces them.
 */
package com.ca.jalvabex.android.restaurant.detail.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import com.ca.jalvabex.android.restaurant.detail.view.adapter.RestaurantBottomRecommendAdapter
import com.ca.jalvabex.android.restaurant.detail.view.adapter.RestaurantBottomRecommendEnAdapter

/**
 * 餐厅详情-底部-推荐列表卡片（英文版）: the recommended restaurants drawn with the English rows.
 */
class RestaurantBottomRecommendEnCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RestaurantBottomRecommendCardView(context, attrs, defStyleAttr) {

    override fun getAdapter(): RestaurantBottomRecommendAdapter<*> = RestaurantBottomRecommendEnAdapter()

    /**
     * 8dp between neighbouring rows, none before the first (as the Chinese card).
     */
    override fun getItemDecoration(): RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // A view being removed reports NO_POSITION (-1), and it gets no offset, just like
            // position 0. Positions 1, 2 and so on each get 8dp.
            if (parent.getChildAdapterPosition(view) > 0) {
                // Only the left side is set, so the other sides stay 0 and the gap is always on
                // the left, whatever the layout direction.
                outRect.left = dp2px(8)
            }
        }
    }
}
