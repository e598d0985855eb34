/*
 * Shows a bottom dialog with a title and a description about the refund amount. showDialog stores
 * both strings in the fragment arguments and shows the dialog under a fixed tag. initView reads
 * them back, so the text comes from the arguments, which the fragment framework restores on
 * recreation. The close icon and the confirm button both only dismiss, and nothing is returned to
 * the caller.
 */
package com.ca.jalvabex.customer.app.aftersales.view.dialog

import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.AfterSalesRefundAmountPromptDialogBinding
import jalvabex.common.android.prompt.dialog.BaseBottomDialog
import jalvabex.common.android.prompt.dialog.DialogConfig

/**
 * RefundAmountPromptDialog 退款金额说明弹窗
 */
class RefundAmountPromptDialog : BaseBottomDialog<AfterSalesRefundAmountPromptDialogBinding>() {
    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_DESC = "desc"

        @JvmStatic
        fun showDialog(fragmentManager: FragmentManager, title: String?, desc: String?) {
            // Showing after state has been saved would throw, so in that case, or when the manager
            // is destroyed, nothing is shown.
            if (!fragmentManager.isDestroyed && !fragmentManager.isStateSaved) {
                RefundAmountPromptDialog().apply {
                    // A null title or desc is allowed, and getString then returns null, leaving
                    // that text empty.
                    arguments = bundleOf(KEY_TITLE to title, KEY_DESC to desc)
                    show(fragmentManager, "RefundAmountPromptDialog")
                }
            }
        }
    }

    override fun createViewBinding(inflater: LayoutInflater): AfterSalesRefundAmountPromptDialogBinding {
        return AfterSalesRefundAmountPromptDialogBinding.inflate(inflater)
    }

    override fun configure(config: DialogConfig) {
        // Caps the dialog height at 400dp, converted to pixels.
        config.maxHeight = 400.dp2px()
    }

    override fun initView() {
        viewBinding.root.setBackgroundResource(R.drawable.bg_ffffff_angle_top_16)
        viewBinding.titleTv.text = arguments?.getString(KEY_TITLE)
        viewBinding.descTv.text = arguments?.getString(KEY_DESC)
        viewBinding.closeIv.onNoDoubleClickListener {
            dismiss()
        }
        viewBinding.confirmTv.onNoDoubleClickListener {
            dismiss()
        }
    }
}
