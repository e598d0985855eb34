/*
 * Shows a bottom sheet with take, select and cancel choices and reports the choice back through
 * the FragmentManager's fragment results, so the dialog itself keeps no listener. showDialog
 * registers a one-shot result listener under a random key, puts that key and the SupportType name
 * into the arguments, and shows the dialog with the key as its tag. submit posts the chosen action
 * under that key and dismisses, and onDismiss clears any stored result and the listener. The
 * "sent" and "discarded" flags in the arguments keep the result to a single delivery and stop a
 * restored dialog from showing again.
 */
package ca.jalvabex.common.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.databinding.UiMediaSelectorBottomDialogBinding
import jalvabex.common.android.prompt.dialog.BaseBottomDialog
import java.util.UUID

class MediaSelectorBottomDialog : BaseBottomDialog<UiMediaSelectorBottomDialogBinding>() {

    companion object {
        @JvmStatic
        fun showDialog(
            manager: FragmentManager,
            owner: LifecycleOwner,
            type: SupportType,
            listener: OnActionListener
        ) {
            // Does nothing when state is saved or the manager is destroyed, and the listener is
            // then never called.
            if (manager.isStateSaved || manager.isDestroyed) return

            val resultKey = "MediaSelectorBottomDialog:${UUID.randomUUID()}"
            // The listener is bound to the owner's lifecycle: a result is delivered only while the
            // owner is at least started, and the listener is removed when the owner is destroyed.
            manager.setFragmentResultListener(resultKey, owner) { _, result ->
                manager.clearFragmentResultListener(resultKey)
                // An unknown or missing action is ignored. Cancel sends no result at all.
                when (result.getString("action")) {
                    "take" -> listener.onTakeAction()
                    "select" -> listener.onSelectAction()
                }
            }
            MediaSelectorBottomDialog().apply {
                // Only the enum name is stored, and initView compares it with "VIDEO".
                arguments = bundleOf(
                    "type" to type.name,
                    "result_key" to resultKey
                )
            }.show(manager, resultKey)
        }
    }

    override fun createViewBinding(inflater: LayoutInflater) =
        UiMediaSelectorBottomDialogBinding.inflate(inflater)

    override fun initView() {
        val binding = viewBinding
        binding.root.setBackgroundResource(R.color.common_color_FFFFFF)
        binding.tvTake.setText(
            if (requireArguments().getString("type") == "VIDEO") {
                R.string.ft_button_sheet_video_take
            } else {
                R.string.ft_button_sheet_pic_take
            }
        )
        binding.tvSelector.setText(R.string.ft_button_sheet_pic_select)
        binding.tvCancel.setText(R.string.ft_button_sheet_cancel)

        binding.tvTake.onNoDoubleClickListener { submit("take") }
        binding.tvSelector.onNoDoubleClickListener { submit("select") }
        binding.tvCancel.onNoDoubleClickListener { dismiss() }
    }

    private fun submit(action: String) {
        // Deliver the result at most once.
        if (requireArguments().getBoolean("sent")) return
        // Because the flag lives in the arguments, a tap on the other button after the first one
        // is also dropped.
        requireArguments().putBoolean("sent", true)
        // result_key is set only by showDialog, so the !! throws if the dialog was created another
        // way.
        parentFragmentManager.setFragmentResult(
            requireArguments().getString("result_key")!!, bundleOf("action" to action)
        )
        // dismissAllowingStateLoss still dismisses when state has already been saved.
        dismissAllowingStateLoss()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A restored or previously discarded dialog is closed instead of shown again.
        if (savedInstanceState != null || requireArguments().getBoolean("discarded")) {
            dismissAllowingStateLoss()
        }
    }

    override fun onClearContentView(contentView: View) {
        // Marks the arguments so that, if this fragment's view is built again, onViewStateRestored
        // closes it at once.
        requireArguments().putBoolean("discarded", true)
        super.onClearContentView(contentView)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing both here also covers cancel and dismissals without an action: no stale result
        // stays stored under the key, and the caller's listener is removed.
        requireArguments().getString("result_key")?.also { resultKey ->
            parentFragmentManager.clearFragmentResult(resultKey)
            parentFragmentManager.clearFragmentResultListener(resultKey)
        }
    }
}
