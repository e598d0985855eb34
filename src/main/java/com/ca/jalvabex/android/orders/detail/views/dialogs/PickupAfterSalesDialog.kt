/*
 * Shows the two after-sales prompts for a pickup order. show opens a PickupAfterSalesPromptDialog
 * and wraps the caller's two lambdas in its listener, so each choice reaches the matching block.
 * showAfterSalesOrderConfirmDialog builds a two-button confirmation from string resources. Both
 * methods show their dialog at once, so callers pass only callbacks.
 */
package com.ca.jalvabex.android.orders.detail.views.dialogs

import android.content.Context
import android.view.Gravity
import ca.jalvabex.android.order.R
import ca.jalvabex.common.ktx.showDoubleButtonDialog

object PickupAfterSalesDialog {

    fun show(context: Context, afterSalesApplyBlock: () -> Unit, contactCustomerBlock: () -> Unit) {
        PickupAfterSalesPromptDialog(
            context,
            object : PickupAfterSalesPromptDialog.PickupAfterSalesPromptDialogListener {
                override fun onApplyAfterSales() {
                    afterSalesApplyBlock.invoke()
                }

                override fun onContactCustomer() {
                    contactCustomerBlock.invoke()
                }
            }
        ).showDialog()
    }

    fun showAfterSalesOrderConfirmDialog(context: Context, confirm: () -> Unit) {
        val cancel = context.getString(R.string.udesk_apply_after_sales_dialog_cancel_miss_translate)
        val confirmStr = context.getString(R.string.udesk_apply_after_sales_dialog_confirm_miss_translate)
        val title = context.getString(R.string.udesk_apply_after_sales_dialog_title_miss_translate)
        val content = context.getString(R.string.udesk_apply_after_sales_dialog_context_miss_translate)
        // Cancel only closes the popup. Confirm closes it first and then runs the caller's block,
        // so that block runs once the popup is already dismissed.
        content.showDoubleButtonDialog(
            context,
            title,
            gravity = Gravity.START,
            cancelText = cancel,
            confirmText = confirmStr,
            cancelBlock = { _, popView ->
                popView?.dismiss()
            },
            confirmBlock = { _, popView ->
                popView?.dismiss()
                confirm.invoke()
            }
        ).showDialog()
    }
}
