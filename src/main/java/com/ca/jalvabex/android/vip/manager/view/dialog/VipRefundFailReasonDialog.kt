/*
 * Shows a bottom dialog with a refund failure message passed in as a string argument. showDialog
 * stores the text in the fragment arguments, and initView reads it back when building the view.
 * Both the close icon and the action button dismiss the dialog.
 */
package com.ca.jalvabex.android.vip.manager.view.dialog

import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.VipManagerRefundFailReasonDailogLayoutBinding
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import jalvabex.common.android.prompt.dialog.BaseBottomDialog

class VipRefundFailReasonDialog: BaseBottomDialog<VipManagerRefundFailReasonDailogLayoutBinding>() {

    companion object {

        private const val KEY_CONTENT = "content"

        @JvmStatic
        fun showDialog(manager: FragmentManager, content: String) {
            // Returns early once the manager is destroyed or has saved its state, because showing
            // the dialog at that point would fail to commit.
            if (manager.isDestroyed || manager.isStateSaved) {
                return
            }
            VipRefundFailReasonDialog().apply {
                arguments = bundleOf(KEY_CONTENT to content)
            }.show(manager, "VipRefundFailReasonDialog")
        }
    }

    override fun createViewBinding(inflater: LayoutInflater): VipManagerRefundFailReasonDailogLayoutBinding {
        return VipManagerRefundFailReasonDailogLayoutBinding.inflate(inflater)
    }

    override fun initView() {
        viewBinding.contentLayout.setBackground(shapeDrawable {
            color = requireContext().getCompatColor(R.color.common_color_FFFFFF)
            // The eight values are x/y radius pairs starting at the top-left corner, so only the
            // two top corners are rounded and the bottom edge stays square.
            cornerRadii = floatArrayOf(dp2px(16f), dp2px(16f), dp2px(16f), dp2px(16f),
                0f, 0f, 0f, 0f)
        })
        viewBinding.ivDialogClose.onNoDoubleClickListener {
            dismiss()
        }
        viewBinding.tvDialogBtn.setBackground(shapeDrawable {
            cornerRadius = dp2px(10f)
            color = requireContext().getCompatColor(R.color.common_color_13C2C2)
        })
        viewBinding.tvDialogBtn.onNoDoubleClickListener {
            // The button reuses the close icon's click handling, so both routes go through the
            // same dismiss.
            viewBinding.ivDialogClose.performClick()
        }
        // requireArguments throws if the dialog was created without arguments; showDialog always
        // sets them.
        viewBinding.tvDialogContent.text = requireArguments().getString(KEY_CONTENT)
    }
}
