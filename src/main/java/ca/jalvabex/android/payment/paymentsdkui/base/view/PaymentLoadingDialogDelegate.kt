package ca.jalvabex.android.payment.paymentsdkui.base.view

import android.app.Activity
import android.app.Dialog
import ca.jalvabex.android.widgets.dialog.loading.LoadingDialog

/**
 * [PaymentLoadingDelegate] with the common loading dialog. One dialog is kept per activity and
 * reused; a call for another activity replaces it.
 */
class PaymentLoadingDialogDelegate : PaymentLoadingDelegate {

    private var dialog: Dialog? = null
    private var dialogActivity: Activity? = null

    override fun showLoading(activity: Activity, canceledOnTouchOutside: Boolean) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        val current = dialog
        val loadingDialog = if (current != null && dialogActivity === activity) {
            current
        } else {
            dismissLoading()
            dialogActivity = activity
            LoadingDialog(activity).also { dialog = it }
        }
        loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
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
