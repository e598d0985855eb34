package com.ca.jalvabex.android.evaluate.view.dialog

/**
 * Results of the app rating dialog: a star rating was chosen, or the dialog was dismissed.
 */
interface AppEvaluateRateDialogCallback {
    fun onRateClick(rating: Float)

    fun onDialogDismiss()
}
