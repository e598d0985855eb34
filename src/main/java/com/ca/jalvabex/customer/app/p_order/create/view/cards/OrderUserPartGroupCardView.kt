package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.util.AttributeSet

/**
 * The group of the create-order page that holds what the user fills in for the order (ticket
 * holder's name and e-mail, pick-up code, identity check): the cards placed in it write to the
 * order request and are checked before submitting, as in every group.
 */
class OrderUserPartGroupCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OrderCreateCardGroupLayout(context, attrs, defStyleAttr) {

    /** The user-part checks come after the address and before the extras. */
    override fun priority(): Int = 3
}
