package com.ca.jalvabex.customer.app.p_goods.detail.view.dialog

import android.app.Activity
import android.content.Context
import ca.jalvabex.android.widgets.dialog.loading.LoadingDialog

/**
 * Loading shown while the Fan Deals detail page switches to another goods of its list. Showing an
 * already shown dialog, or dismissing a hidden one, does nothing; nothing is shown over a finishing
 * activity.
 */
class FanDealsChangeGoodLoadingDialog(private val hostContext: Context) : LoadingDialog(hostContext) {

    fun showDialog() {
        // The dialog's own context is a theme wrapper, so the host passed in is checked instead.
        val activity = hostContext as? Activity
        if (isShowing || activity?.isFinishing == true) return
        show()
    }

    fun dismissDialog() {
        if (isShowing) {
            dismiss()
        }
    }
}
