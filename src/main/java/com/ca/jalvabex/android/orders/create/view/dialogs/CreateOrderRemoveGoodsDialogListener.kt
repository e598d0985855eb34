package com.ca.jalvabex.android.orders.create.view.dialogs

/**
 * Told when the user chooses to go on with the order after the unavailable goods are removed.
 */
interface CreateOrderRemoveGoodsDialogListener {
    fun onClickContinue()
}
