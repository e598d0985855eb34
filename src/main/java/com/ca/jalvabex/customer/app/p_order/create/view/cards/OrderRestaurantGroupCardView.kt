package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.util.AttributeSet

/**
 * The group of the create-order page that holds one restaurant's part of the order (restaurant,
 * goods, discounts, extra charges, total): the cards placed in it write to the order request and
 * are checked before submitting, as in every group.
 */
class OrderRestaurantGroupCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OrderCreateCardGroupLayout(context, attrs, defStyleAttr) {

    override fun priority(): Int = 1
}
