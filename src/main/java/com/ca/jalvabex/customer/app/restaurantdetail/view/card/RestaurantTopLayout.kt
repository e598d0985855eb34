package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Container of the restaurant page's top area (layout restaurant_detail_activity_layout, id
 * top_layout). The page only looks it up; the views inside it carry the content.
 */
class RestaurantTopLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
