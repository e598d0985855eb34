package ca.jalvabex.common.base.view.loading

import android.app.Activity
import android.app.Dialog
import android.content.Context

import ca.jalvabex.android.widgets.dialog.loading.LoadingDialog

/**
 * [LoadingDelegate] with the common loading dialog. One dialog is kept and reused while it
 * belongs to the same context; a call for another context replaces it.
 */
class LoadingDialogDelegate : LoadingDelegate {

    private var dialog: Dialog? = null
    private var dialogContext: Context? = null

    override fun showLoading(context: Context?, cancelable: Boolean) {
        context ?: return
        if (context is Activity && (context.isFinishing || context.isDestroyed)) {
            return
        }
        val current = dialog
        val loadingDialog = if (current != null && dialogContext === context) {
            current
        } else {
            dismissLoading()
            dialogContext = context
            LoadingDialog(context).also { dialog = it }
        }
        loadingDialog.setCancelable(cancelable)
        loadingDialog.setCanceledOnTouchOutside(cancelable)
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
    }

    override fun dismissLoading() {
        val loadingDialog = dialog ?: return
        try {
            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
        } catch (e: IllegalArgumentException) {
            // the window was already detached (the activity went away first)
        }
    }
}
