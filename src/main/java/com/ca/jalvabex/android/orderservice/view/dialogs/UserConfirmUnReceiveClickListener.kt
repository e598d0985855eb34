package com.ca.jalvabex.android.orderservice.view.dialogs

import ca.jalvabex.android.order.databinding.OrderDialogUserConfirmOrderReceiveLayoutBinding
import com.ca.jalvabex.android.orderservice.view.widget.UserConfirmViewClickListener

/**
 * The user picked "not received" in the order-receive dialog: the other choice is unselected, so only
 * one stays selected, and the confirm button follows the selection.
 */
internal class UserConfirmUnReceiveClickListener(
    private val viewBinding: OrderDialogUserConfirmOrderReceiveLayoutBinding,
    private val dialog: UserConfirmOrderReceiveDialog
) : UserConfirmViewClickListener {

    override fun viewClick() {
        viewBinding.viewUserReceive.isSelected = false
        dialog.enableButton()
    }
}
