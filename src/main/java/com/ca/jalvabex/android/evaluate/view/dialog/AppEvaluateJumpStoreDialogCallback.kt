package com.ca.jalvabex.android.evaluate.view.dialog

/**
 * Results of the "rate us in the store" dialog: the user goes to the store, or the dialog closes
 * (clickType tells which button closed it; null when none did).
 */
interface AppEvaluateJumpStoreDialogCallback {

    fun submit()

    fun onDismiss(clickType: String?)
}
