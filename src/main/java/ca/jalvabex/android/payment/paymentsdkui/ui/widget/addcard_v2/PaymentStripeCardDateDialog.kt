/*
 * Shows a fixed bottom-sheet help dialog about a card's expiry date. Dragging cannot close it, but
 * an outside tap or Back does. initView binds the inflated content view, builds the description
 * from two string resources and sets the confirm button to close the dialog.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2

import android.content.Context
import android.graphics.Color

import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.databinding.PaymentDialogStripeCardDateLayoutBinding
import ca.jalvabex.android.widgets.dialog.CustomBottomDialog

import ca.jalvabex.android.widgets.dialog.xpopup.XPopup

class PaymentStripeCardDateDialog(context: Context) : CustomBottomDialog(context) {

    override fun configXPopup(builder: XPopup.Builder): XPopup.Builder {
        return super.configXPopup(builder)
            .enableDrag(false)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .navigationBarColor(Color.WHITE)
    }

    override fun getLayoutId(): Int {
        return R.layout.payment_dialog_stripe_card_date_layout
    }

    override fun initView() {
        val binding = PaymentDialogStripeCardDateLayoutBinding.bind(findViewById(R.id.content_layout))

        val desc = context.getString(R.string.payment_stripe_add_card_date_dialog_desc)
        val hint = context.getString(R.string.payment_stripe_add_card_date_dialog_desc_hint)
        // The hint string is passed to convertLightStr as the part of desc to highlight.
        binding.tvCardDateDialogDesc.text = context.convertLightStr(desc, hint)

        binding.tvCardDateDialogSure.onNoDoubleClickListener {
            dismissDialog()
        }
    }

    companion object {
        /**
         * Opens the static expiration-date help dialog that explains how to read the card layout.
         */
        fun showDialog(context: Context) {
            // Each call builds a new dialog and keeps no reference to it.
            PaymentStripeCardDateDialog(context).showDialog()
        }
    }
}
