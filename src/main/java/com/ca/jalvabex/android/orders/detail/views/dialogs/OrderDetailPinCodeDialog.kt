/*
 * Bottom dialog that shows a PinCodeDialogModel, rendering the title as formatted HTML and the
 * list in a vertical RecyclerView. showPinCodeDialog stores the model in the arguments under
 * "data", and initView reads it back from there. The close icon and the confirm text both just
 * dismiss the dialog.
 */
package com.ca.jalvabex.android.orders.detail.views.dialogs

import android.view.LayoutInflater
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDetailPinCodeDialogLayoutBinding
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import jalvabex.common.android.prompt.dialog.BaseBottomDialog

class OrderDetailPinCodeDialog : BaseBottomDialog<OrderDetailPinCodeDialogLayoutBinding>() {
    override fun createViewBinding(inflater: LayoutInflater): OrderDetailPinCodeDialogLayoutBinding {
        return OrderDetailPinCodeDialogLayoutBinding.inflate(inflater)
    }

    override fun initView() {
        // If the "data" argument is missing, the method returns early. The dialog still appears,
        // but without the background, the click handlers or the list.
        val data = BundleCompat.getParcelable(requireArguments(), "data", PinCodeDialogModel::class.java) ?: return

        viewBinding.apply {
            root.setBackgroundResource(R.drawable.resources_common_dialog_bg_shape)
            titleTv.text = data.title.getFTHtmlFormatValue()
            closeIv.onNoDoubleClickListener {
                dismiss()
            }
            confirmTv.onNoDoubleClickListener {
                dismiss()
            }
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = PinCodePromptAdapter(data.list)
            }
        }
    }

    override fun onClearContentView(contentView: View) {
        // The adapter is detached before the base cleanup runs, so the RecyclerView drops its
        // reference to the adapter and the list the adapter holds.
        viewBinding.recyclerView.adapter = null
        super.onClearContentView(contentView)
    }

    companion object {
        @JvmStatic
        fun showPinCodeDialog(
            manager: FragmentManager,
            data: PinCodeDialogModel,
        ) {
            // A dialog's show commits a fragment transaction. Committing after the state is saved
            // throws, so in that case, and when the manager is destroyed, the call returns and
            // nothing is shown.
            if (manager.isDestroyed || manager.isStateSaved) {
                return
            }
            // No existing fragment is looked up by tag, so each call adds another instance.
            OrderDetailPinCodeDialog().apply {
                arguments = bundleOf(Pair("data", data))
            }.show(manager, "OrderDetailPinCodeDialog")
        }
    }
}
