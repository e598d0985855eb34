package com.ca.jalvabex.customer.app.order.view

import ca.jalvabex.common.base.iml.IView

/**
 * The pin-code switch dialog of the confirm-order page. It only shows the prompts it was opened
 * with and hands the chosen state back, so the view asks its presenter for nothing.
 */
interface PinCodeToggleDialogContact {

    interface View : IView
}
