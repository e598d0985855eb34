package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.prompt

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * The status line pinned at the top of a restaurant page: the page shows or hides it while
 * scrolling, but it stays hidden when the bound status has nothing to show.
 */
open class RestaurantCellingStatusPromptView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RestaurantStatusPromptView(context, attrs, defStyleAttr) {

    /**
     * Whether the page may show the line: only with a status to show.
     */
    fun isCanVisible(): Boolean = hasStatusContent()

    /**
     * Shows the line when [visible] and it has content; hides it otherwise.
     */
    fun setVisibilityCompat(visible: Boolean) {
        visibility = if (visible && isCanVisible()) VISIBLE else GONE
    }

    /**
     * Paints the line's background with the colour resource [color] (e.g. the market page's
     * light green).
     */
    fun updateViewBgColor(@ColorRes color: Int) {
        setBackgroundColor(ContextCompat.getColor(context, color))
    }
}
