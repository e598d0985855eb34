package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.prompt

import android.content.Context
import android.util.AttributeSet

/**
 * The restaurant status line pinned at the top of the order confirmation page.
 */
open class OrderRestaurantCellingStatusPromptView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RestaurantCellingStatusPromptView(context, attrs, defStyleAttr)
