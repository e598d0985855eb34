/*
 * Shows a bottom dialog built from a GeneralExceptionPrompt and reports the user's choice through
 * the fragment-result API, under a key that is unique to each dialog. showDialog registers a
 * one-shot listener on the activity's fragment manager, then shows the dialog with that key in its
 * arguments. Confirm posts "ELIGIBILITY" and cancel posts "NO_ELIGIBILITY". Any other dismissal
 * posts an empty bundle, so the callback receives null. A "sent" boolean kept in the arguments
 * makes sure at most one result is posted; after restoration from saved state, the dialog clears
 * its key's result and listener and dismisses itself.
 */
package com.ca.jalvabex.customer.app.p_goods.common.dialog

import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater

import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.GeneralExceptionPrompt
import com.ca.jalvabex.customer.databinding.SpecialGoodsVerifyDialogLayoutBinding

import jalvabex.common.android.prompt.dialog.BaseBottomDialog

import java.util.UUID

class GoodsSpecialVerifyDialog :
    BaseBottomDialog<SpecialGoodsVerifyDialogLayoutBinding>() {

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // When the dialog is restored from saved state, it is marked as sent so that onDismiss
        // posts nothing. The pending result and listener for its key are dropped, and the dialog
        // closes without reporting.
        if (savedInstanceState != null) {
            requireArguments().putBoolean("sent", true)
            val resultKey = requireArguments().getString("result_key")
            if (resultKey != null) {
                parentFragmentManager.clearFragmentResult(resultKey)
                parentFragmentManager.clearFragmentResultListener(resultKey)
            }
            dismissAllowingStateLoss()
        }
    }

    override fun createViewBinding(inflater: LayoutInflater): SpecialGoodsVerifyDialogLayoutBinding {
        return SpecialGoodsVerifyDialogLayoutBinding.inflate(inflater)
    }

    override fun initView() {
        // If the prompt is missing, the method returns before any click handlers are attached, so
        // the dialog can only close through dismissal, which posts the empty result.
        val data =
            BundleCompat.getParcelable(requireArguments(), "data", GeneralExceptionPrompt::class.java)
                ?: return
        viewBinding.root.setBackgroundResource(R.drawable.bg_white_angle_top_12)
        viewBinding.tvDialogContent.text = data.content.getFTHtmlFormatValue()
        viewBinding.tvDialogConfirm.text = data.button
        viewBinding.tvDialogCancel.text = data.cancelButton

        viewBinding.tvDialogConfirm.onNoDoubleClickListener {
            finish("ELIGIBILITY")
        }
        viewBinding.tvDialogCancel.onNoDoubleClickListener {
            finish("NO_ELIGIBILITY")
        }

    }

    private fun finish(action: String) {
        // The flag is checked and set before dismiss, so the onDismiss that follows sees it and
        // does not post an empty result as well.
        if (requireArguments().getBoolean("sent")) return
        requireArguments().putBoolean("sent", true)
        dismiss()
        parentFragmentManager.setFragmentResult(
            requireArguments().getString("result_key")!!,
            bundleOf("action" to action)
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Any dismissal that does not go through finish posts an empty bundle, and the listener
        // then reads a null action from it.
        if (!requireArguments().getBoolean("sent")) {
            requireArguments().putBoolean("sent", true)
            val resultKey = requireArguments().getString("result_key")
            if (resultKey != null) {
                parentFragmentManager.setFragmentResult(resultKey, Bundle())
            }
        }
    }

    companion object {

        @JvmStatic
        fun showDialog(
            context: Context,
            data: GeneralExceptionPrompt,
            result: (String?) -> Unit,
        ): GoodsSpecialVerifyDialog? {
            var packageContext: Context = context
            // Unwraps the chain of ContextWrappers until it reaches a FragmentActivity or a
            // context that is not a wrapper.
            while (packageContext is ContextWrapper && packageContext !is FragmentActivity) {
                packageContext = packageContext.baseContext
            }
            val activity = packageContext as? FragmentActivity
            // With no activity, or a fragment manager that is saved or destroyed, the callback
            // gets null right away and no dialog is shown.
            if (activity == null ||
                activity.supportFragmentManager.isStateSaved ||
                activity.supportFragmentManager.isDestroyed
            ) {
                result.invoke(null)
                return null
            }
            val manager = activity.supportFragmentManager
            // The random UUID gives each call its own result key, so dialogs never share results;
            // the same string also serves as the fragment tag.
            val requestKey = "GoodsSpecialVerifyDialog:${UUID.randomUUID()}"
            // The listener is tied to the activity's lifecycle and removes itself before invoking
            // the callback, so it fires at most once.
            manager.setFragmentResultListener(requestKey, activity) { _, bundle ->
                manager.clearFragmentResultListener(requestKey)
                result.invoke(bundle.getString("action"))
            }
            return GoodsSpecialVerifyDialog().apply {
                arguments = bundleOf(
                    "data" to data,
                    "result_key" to requestKey
                )
                show(manager, requestKey)
            }
        }

    }

}
