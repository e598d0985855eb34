/*
 * Wraps one dialog so that repeated calls do nothing extra: a second show, or a dismiss of a
 * hidden dialog, has no effect.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.usecase.loading

import android.app.Dialog
import android.content.Context

/**
 * Shows and hides one loading dialog, opened for [context].
 */
class LoadingDialogDelegate(internal val context: Context, private val dialog: Dialog) {

    fun showLoading() {
        val owner = dialog.ownerActivity
        // A dialog tied to a finishing activity is not shown; a dialog with no owner activity is.
        if (owner != null && owner.isFinishing) return
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    fun dismissLoading() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
