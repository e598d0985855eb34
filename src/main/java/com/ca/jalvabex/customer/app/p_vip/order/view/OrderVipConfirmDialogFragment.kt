package com.ca.jalvabex.customer.app.p_vip.order.view

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ca.jalvabex.customer.R

/**
 * Asks whether the user really gives up buying the VIP card on the order page. Confirming sends
 * the fragment result [REQUEST_KEY] with [RESULT_CANCEL_VIP_STATE] = true to the fragment manager
 * it was shown in; keeping the card sends false.
 */
class OrderVipConfirmDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "OrderVipConfirmDialogFragment"
        const val REQUEST_KEY = "cancel_vip_request"
        const val RESULT_CANCEL_VIP_STATE = "cancel_vip_state"

        @JvmStatic
        fun showDialog(fragmentManager: FragmentManager) {
            // A dialog already showing is not stacked a second time.
            if (fragmentManager.findFragmentByTag(TAG) != null || fragmentManager.isStateSaved) {
                return
            }
            OrderVipConfirmDialogFragment().show(fragmentManager, TAG)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.dialog_canceledBuyVip_title)
            .setMessage(R.string.dialog_canceledBuyVip_desc)
            .setPositiveButton(R.string.dialog_canceledBuyVip_btnConfirm) { _, _ ->
                parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(RESULT_CANCEL_VIP_STATE to true))
            }
            .setNegativeButton(R.string.dialog_canceledBuyVip_btnCancel) { _, _ ->
                parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(RESULT_CANCEL_VIP_STATE to false))
            }
            .create()
    }
}
