/*
 * Shows a bottom sheet filled from a CommonPromptDialogModel and reports the tapped button through
 * the FragmentManager result API rather than keeping callbacks in the dialog. showDialog registers
 * a one-shot listener under a random key, then shows the dialog with the model and key as
 * arguments. A tap calls submit, which posts the result and dismisses. Flags in the arguments
 * bundle block a second delivery and make a restored dialog close itself.
 */
package ca.jalvabex.common.ui.widgets

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.R
import ca.jalvabex.common.ui.databinding.UiCommonTipDialogLayoutBinding
import com.ca.jalvabex.model.common.CommonPromptDialogModel
import jalvabex.common.android.prompt.dialog.BaseBottomDialog
import java.util.UUID

/**
 * 底部弹出的Dialog
 */
class CommonBottomTipsDialog : BaseBottomDialog<UiCommonTipDialogLayoutBinding>() {

    override fun createViewBinding(inflater: LayoutInflater): UiCommonTipDialogLayoutBinding {
        return UiCommonTipDialogLayoutBinding.inflate(inflater)
    }

    override fun initView() {
        // A missing "data" argument throws here; showDialog always supplies it.
        val dataArg = requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "data", CommonPromptDialogModel::class.java))
        with(viewBinding) {
            root.setBackgroundResource(R.drawable.resources_common_dialog_bg_shape)
            tvTitle.text = dataArg.title
            tvDialogContent.text = dataArg.content
            tvCancel.text = dataArg.leftButton
            tvCancel.onNoDoubleClickListener { submit(BUTTON_ACTION_LEFT) }
            tvSure.text = dataArg.rightButton
            tvSure.onNoDoubleClickListener { submit(BUTTON_ACTION_RIGHT) }
            ivClose.onNoDoubleClickListener { dismiss() }
        }
    }

    private fun submit(action:String) {
        // Keeping the flag in the arguments means a second tap on either button, before dismissal
        // completes, sends nothing.
        if (requireArguments().getBoolean("sent")) return
        requireArguments().putBoolean("sent", true)
        // The result goes first: without an exit animation, onDismiss clears the listener at once.
        parentFragmentManager.setFragmentResult(
            requireNotNull(requireArguments().getString("result_key")), bundleOf("action" to action))
        dismissAllowingStateLoss()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Only a fresh first display survives; a restore from saved state, or a view rebuilt after
        // onClearContentView set "discarded", closes at once.
        if (savedInstanceState == null && !requireArguments().getBoolean("discarded"))
            return
        dismissAllowingStateLoss()
    }

    override fun onClearContentView(contentView: View) {
        requireArguments().putBoolean("discarded", true)
        super.onClearContentView(contentView)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Drops any undelivered result and the listener for this key, so closing via ivClose
        // leaves nothing to fire later.
        requireArguments().getString("result_key")?.let { resultKey ->
            parentFragmentManager.clearFragmentResult(resultKey)
            parentFragmentManager.clearFragmentResultListener(resultKey)
        }
    }

    companion object {

        @JvmStatic
        fun showDialog(
            manager: FragmentManager,
            owner: LifecycleOwner,
            data : CommonPromptDialogModel,//弹窗的数据
            onLeftButtonBlock: () -> Unit,//左侧按钮
            onRightButtonBlock: () -> Unit,//右侧按钮
        ) {
            // show commits a fragment transaction, which throws once state is saved, so in that
            // case the call silently does nothing.
            if (!manager.isStateSaved && !manager.isDestroyed) {
                // A fresh key per call keeps concurrent dialogs' results apart; it doubles as the
                // fragment tag.
                val resultKey = "CommonBottomTipsDialog:" + UUID.randomUUID()
                // The listener removes itself on its first result, so a callback fires at most
                // once; being tied to owner, delivery waits until owner is started.
                manager.setFragmentResultListener(resultKey ,owner){ _, result ->
                    manager.clearFragmentResultListener(resultKey)
                    when (result.getString("action")) {
                        BUTTON_ACTION_LEFT -> onLeftButtonBlock.invoke()
                        BUTTON_ACTION_RIGHT -> onRightButtonBlock.invoke()
                    }
                }
                CommonBottomTipsDialog().apply {
                    arguments = bundleOf(
                        "data" to data,
                        "result_key" to resultKey,
                    )
                }.show(manager ,resultKey)
            }
        }

        // 弹窗结果按钮类型
        private const val BUTTON_ACTION_LEFT = "left"
        private const val BUTTON_ACTION_RIGHT = "right"
    }
}
