/*
 * Shows a bottom-sheet prompt with two choices, "cancel" and "contact", and sends the choice back
 * through the Fragment Result API under a random request key created for each display. showDialog
 * unwraps the context to a FragmentActivity and registers a one-shot result listener tied to that
 * activity's lifecycle. It then passes the prompt data and the key in the dialog arguments. A
 * KEY_SENT flag in the arguments makes sure at most one result is posted: finish sends the chosen
 * action, and onDismiss sends an empty bundle if nothing was sent, so the listener still fires and
 * removes itself. A dialog recreated from saved state removes itself without calling back.
 */
package com.ca.jalvabex.android.orderservice.view.dialogs

import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater

import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDialogCancelPromptLayoutBinding
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import jalvabex.common.android.prompt.dialog.BaseBottomDialog

import java.util.UUID

class CancelOrderPromptDialog : BaseBottomDialog<OrderDialogCancelPromptLayoutBinding>() {
    /**
     * A non-null state means the dialog was recreated, and the callbacks registered in showDialog
     * are not available to it. Setting KEY_SENT first stops onDismiss from posting an empty
     * result.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            requireArguments().putBoolean(KEY_SENT, true)
            requireArguments().getString(KEY_RESULT)?.let {
                // 结果兜底操作
                parentFragmentManager.clearFragmentResult(it)
                parentFragmentManager.clearFragmentResultListener(it)
            }
            dismissAllowingStateLoss()
        }
    }

    override fun createViewBinding(inflater: LayoutInflater): OrderDialogCancelPromptLayoutBinding {
        val viewBinding = OrderDialogCancelPromptLayoutBinding.inflate(inflater)
        return viewBinding
    }

    override fun initView() {
        // Without prompt data the method returns early, so no text and no click handlers are set.
        val data = BundleCompat.getParcelable(requireArguments(), "data", CancelOrderPromptData::class.java) ?: return
        viewBinding.run {
            root.setBackgroundResource(R.drawable.resources_common_dialog_bg_shape)
            tvDialogTitle.text = data.title
            tvDialogContent.text = data.content
            tvCancelOrder.onNoDoubleClickListener {
                finish("cancel")
            }
            tvContactRestaurant.onNoDoubleClickListener {
                finish("contact")
            }
        }
    }

    /**
     * Guards against a second result, for example when both buttons are tapped quickly or the
     * dialog is dismissed after a choice. The flag is kept in the arguments so it stays with the
     * fragment.
     */
    private fun finish(action: String) {
        if (requireArguments().getBoolean(KEY_SENT)) {
            // 已经回调，无需再次回调
            return
        }
        requireArguments().putBoolean(KEY_SENT, true)
        // KEY_SENT is already true here, so the onDismiss triggered by this call does not post an
        // empty result.
        dismiss()
        val result = requireArguments().getString(KEY_RESULT)!!
        parentFragmentManager.setFragmentResult(
            result,
            bundleOf("action" to action)
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Closed without a choice. The empty bundle has no "action", so the listener's when
        // matches no branch, and neither callback runs, but the listener still unregisters itself.
        if (!requireArguments().getBoolean(KEY_SENT)) {
            requireArguments().getString(KEY_RESULT)?.let {
                // 未操作、手动关闭
                parentFragmentManager.setFragmentResult(it, Bundle())
            }
        }
    }

    companion object {
        private const val KEY_RESULT = "result_key"
        private const val KEY_SENT = "sent"

        @JvmStatic
        fun showDialog(
            context: Context,
            data: CancelOrderPromptData,
            onCancelOrder: () -> Unit,
            onContact: () -> Unit
        ) {
            var ctx = context
            // Unwraps wrappers such as a themed context until a FragmentActivity is found. If
            // there is none, the dialog is not shown.
            while (ctx is ContextWrapper && ctx !is FragmentActivity) {
                ctx = ctx.baseContext
            }
            val activity = ctx as? FragmentActivity ?: return
            // Committing a fragment after state is saved would throw, so the prompt is silently
            // skipped.
            if (activity.supportFragmentManager.let { it.isStateSaved || it.isDestroyed }) {
                return
            }
            // A unique key keeps results of concurrent prompts apart. It also serves as the
            // fragment tag.
            val resultRequest = "CancelOrderPromptDialog:" + UUID.randomUUID().toString()
            // Removes itself on the first result, so each prompt delivers at most one callback.
            // Because it is bound to the activity lifecycle, it goes away if the activity is
            // destroyed.
            activity.supportFragmentManager.setFragmentResultListener(resultRequest, activity) { _, bundle ->
                activity.supportFragmentManager.clearFragmentResultListener(resultRequest)
                when (bundle.getString("action")) {
                    "cancel" -> onCancelOrder.invoke()
                    "contact" -> onContact.invoke()
                }
            }
            CancelOrderPromptDialog().apply {
                arguments = bundleOf("data" to data, KEY_RESULT to resultRequest)
            }.show(activity.supportFragmentManager, resultRequest)
        }
    }
}
