package com.ca.jalvabex.android.orders.detail.views.fragments

import com.ca.jalvabex.android.orders.detail.views.adapters.RefundTipsOptionAdapter
import com.ca.jalvabex.android.orders.detail.views.dialogs.RefundTipsInputDialog
import com.ca.jalvabex.model.order.detail.RefundTipsOptionModel

/**
 * The refund-tip dialog's custom chip: asks for the tip amount to keep in a RefundTipsInputDialog
 * (at most the order's tip, which the dialog takes as the upper bound) and hands the saved amount to
 * the option adapter, which selects it.
 */
class CustomTipClickListener(
    private val fragment: RefundTipsOptionDialogFragment,
    private val adapter: RefundTipsOptionAdapter
) : RefundTipsOptionAdapter.OnCustomTipClickListener {

    override fun onCustomTipClick(customAmount: String?) {
        val context = fragment.context ?: return
        // The order's tip is the dialog's own argument (RefundTipsOptionDialogFragment.KEY_DATA).
        val orderTips = fragment.arguments?.getParcelable<RefundTipsOptionModel>("key_data")?.amount
        RefundTipsInputDialog(context, orderTips, customAmount, adapter.currency, null, null).apply {
            setOnSavedListener(object : RefundTipsInputDialog.OnSavedListener {
                override fun onSaved(amount: String?) {
                    amount?.let { adapter.setCustomAmountSelected(it) }
                }
            })
        }.showDialog()
    }
}
