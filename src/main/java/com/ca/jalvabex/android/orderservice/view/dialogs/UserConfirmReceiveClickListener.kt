package com.ca.jalvabex.android.orderservice.view.dialogs

import ca.jalvabex.android.order.databinding.OrderDialogUserConfirmOrderReceiveLayoutBinding
import com.ca.jalvabex.android.orderservice.view.widget.UserConfirmViewClickListener

/**
 * The user picked "received" in the order-receive dialog: the other choice is unselected, so only
 * one stays selected, and the confirm button follows the selection.
 */
internal class UserConfirmReceiveClickListener(
    private val viewBinding: OrderDialogUserConfirmOrderReceiveLayoutBinding,
    private val dialog: UserConfirmOrderReceiveDialog
) : UserConfirmViewClickListener {

    override fun viewClick() {
        viewBinding.viewUserUnReceive.isSelected = false
        dialog.enableButton()
    }
}
