/*
 * Shows a centered prompt of fixed width with a title and two labelled buttons. Each button
 * dismisses the dialog and then runs its optional callback. The base dialog inflates getLayoutId,
 * then initView binds the content, and configXPopup adjusts the popup options.
 */
package com.ca.jalvabex.android.orders.create.view.dialogs

import android.content.Context
import android.widget.FrameLayout

import androidx.core.view.get

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderWalletRechargeSuccessDialogLayoutBinding
import ca.jalvabex.android.widgets.dialog.CustomCenterDialog
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import ca.jalvabex.android.widgets.dialog.xpopup.XPopup

class OrderWalletRechargeSuccessDialog(
    context: Context,
    private val title: CharSequence,
    private val confirmText: CharSequence,
    private val cancelText: CharSequence,
    private val confirmClickBlock: (() -> Unit)? = null,
    private val cancelClickBlock: (() -> Unit)? = null
) :
    CustomCenterDialog(context) {
    override fun getLayoutId(): Int {
        return R.layout.order_wallet_recharge_success_dialog_layout
    }

    override fun initView() {
        // The binding is made on the container's first child, so the inflated layout must be that
        // child. The non-null assertion throws if the container id is missing.
        val containerView = findViewById<FrameLayout>(R.id.centerPopupContainer)!!
        val binding =
            OrderWalletRechargeSuccessDialogLayoutBinding.bind(containerView[0])
        binding.tvOrderWalletRechargeSuccessTitle.text = title
        binding.tvOrderWalletRechargeSuccessConfirm.apply {
            text = confirmText
            onNoDoubleClickListener {
                // The dialog is dismissed before the callback runs, so the callback never sees
                // this dialog still open.
                dismissDialog()
                confirmClickBlock?.invoke()
            }
        }
        binding.tvOrderWalletRechargeSuccessCancel.apply {
            text = cancelText
            onNoDoubleClickListener {
                dismissDialog()
                cancelClickBlock?.invoke()
            }
        }
    }

    override fun configXPopup(builder: XPopup.Builder): XPopup.Builder {
        return super.configXPopup(builder).apply {
            // Touching outside does not close the dialog, so only the two buttons close it.
            dismissOnTouchOutside(false)
            popupWidth(dp2px(312))
        }
    }
}
