/*
 * Bottom sheet that lists payment methods through a caller-supplied adapter and has a confirm
 * button. The adapter holds the selection: item taps go to paymentMethodClickListener, and confirm
 * reads the adapter's current selectPaymentMethod and passes it to callback. The list and confirm
 * text can be replaced while the sheet is showing, and onDismissBlock runs when it closes.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.dialog

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.databinding.PaymentDialogSelPayMethodContentBinding
import ca.jalvabex.android.payment.dropin.widget.PaymentItemDecoration
import ca.jalvabex.android.payment.model.response.pay.PaymentMethodInfo
import ca.jalvabex.android.payment.paymentsdkui.ui.adapter.PaymentMethodListAdapterV2
import ca.jalvabex.android.payment.paymentsdkui.ui.widget.PaymentMethodViewItemClickListener

class PaymentSelPayMethodDialog(
    context: Context,
    private val paymentListAdapter: PaymentMethodListAdapterV2,
    private val payMethodList: List<PaymentMethodInfo>?,
    title: CharSequence,
    private val confirmText: CharSequence,
    private val paymentMethodClickListener: PaymentMethodViewItemClickListener<PaymentMethodInfo>,
    private val callback: Callback,
    private val onDismissBlock: (() -> Unit)? = null,
) : PaymentCommonBottomDialog(context, title) {

    private var viewBinding: PaymentDialogSelPayMethodContentBinding? = null

    interface Callback {
        fun onConfirmClick(paymentMethod: PaymentMethodInfo?)
    }

    override fun getContentLayoutId() = R.layout.payment_dialog_sel_pay_method_content

    override fun initContentView(contentView: View) {
        val dialogContentBinding = PaymentDialogSelPayMethodContentBinding.bind(contentView)

        dialogContentBinding.tvPayMethodDialogConfirm.setText(confirmText)
        // The selection is read at click time, so it may be null if nothing is selected.
        dialogContentBinding.tvPayMethodDialogConfirm.onNoDoubleClickListener {
            callback.onConfirmClick(paymentListAdapter.selectPaymentMethod)
        }
        dialogContentBinding.rvPayMethodDialogList.layoutManager =
            LinearLayoutManager(dialogContentBinding.rvPayMethodDialogList.context)
        dialogContentBinding.rvPayMethodDialogList.addItemDecoration(
            PaymentItemDecoration(
                dialogContentBinding.rvPayMethodDialogList.context
            )
        )
        // With change duration set to zero, selection updates redraw at once instead of
        // cross-fading.
        dialogContentBinding.rvPayMethodDialogList.itemAnimator?.changeDuration =
            0

        dialogContentBinding.rvPayMethodDialogList.adapter = paymentListAdapter
        // Stored only after setup, so updateConfirmText does nothing until initContentView has
        // run.
        viewBinding = dialogContentBinding

        paymentListAdapter.setChildItemViewClickListener(paymentMethodClickListener)
        // Loads the constructor list last, after the click listener is attached.
        paymentListAdapter.setNewData(payMethodList)
    }

    /**
     * Goes straight to the adapter, so it works even before the view is built.
     */
    fun updatePayMethodList(payMethodList: List<PaymentMethodInfo>?) {
        paymentListAdapter.setNewData(payMethodList)
    }


    fun updateConfirmText(confirmText: CharSequence?) {
        if (confirmText != null)
            viewBinding?.tvPayMethodDialogConfirm?.setText(confirmText)
    }

    override fun onDismiss() {
        // Runs the caller's block before the base dismissal handling.
        onDismissBlock?.invoke()
        super.onDismiss()
    }

}
