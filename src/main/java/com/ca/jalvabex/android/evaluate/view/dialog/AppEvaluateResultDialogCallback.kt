package com.ca.jalvabex.android.evaluate.view.dialog

/**
 * Results of the dialog after a rating: its left or right button (with the button's action type),
 * or the dialog closed (clickType tells which button closed it; null when none did).
 */
interface AppEvaluateResultDialogCallback {

    fun leftButtonClick(type: String?)

    fun rightButtonClick(type: String?)

    fun onDismiss(clickType: String?)
}
