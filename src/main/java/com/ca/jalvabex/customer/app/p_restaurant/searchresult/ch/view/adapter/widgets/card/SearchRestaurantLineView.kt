package com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.widgets.card

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import com.ca.jalvabex.customer.R

/**
 * Divider row between the search / pick-up results and the recommended restaurants
 * (search_flow_restaurant_line): a thin horizontal line. The provider sets the vertical padding.
 */
class SearchRestaurantLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val line = View(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_F5F5F5))
        }
        addView(line, LayoutParams(LayoutParams.MATCH_PARENT, 1f.dp2px().toInt().coerceAtLeast(1)).apply {
            marginStart = 16f.dp2px().toInt()
            marginEnd = 16f.dp2px().toInt()
        })
    }
}
