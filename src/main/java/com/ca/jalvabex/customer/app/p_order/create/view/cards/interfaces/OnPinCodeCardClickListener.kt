package com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces

import com.ca.jalvabex.customer.app.order.model.OrderPinCodeClosedPrompt
import com.ca.jalvabex.customer.app.order.model.OrderPinCodeOpenedPrompt

/**
 * Click of the create-order pickup-code card: the code's current state and the prompts to show
 * for opening or closing it.
 */
interface OnPinCodeCardClickListener {

    fun onPinCodeChanged(
        isOpen: Boolean,
        openDialogInfo: OrderPinCodeOpenedPrompt?,
        closeDialogInfo: OrderPinCodeClosedPrompt?
    )
}
