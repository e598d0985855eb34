/*
 * Shows a bottom-sheet dialog that displays one description string, read from its fragment
 * arguments, on a white panel with rounded top corners. The static showDialog is the entry point:
 * it packs the text into the arguments and shows the dialog under a fixed tag. initView then reads
 * that text back, and the close icon dismisses the dialog.
 */
package com.ca.jalvabex.android.restaurant.gooddetail.dialog

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.GoodDetailDescriptionDialogLayoutBinding
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import jalvabex.common.android.prompt.dialog.BaseBottomDialog

class GoodDetailDescriptionDialog : BaseBottomDialog<GoodDetailDescriptionDialogLayoutBinding>() {
    override fun createViewBinding(inflater: LayoutInflater): GoodDetailDescriptionDialogLayoutBinding {
        return GoodDetailDescriptionDialogLayoutBinding.inflate(inflater)
    }

    override fun initView() {
        // The radii array holds an x/y pair for each corner in the order top-left, top-right,
        // bottom-right, bottom-left, so the first four values make the two top corners 16dp.
        viewBinding.root.background = shapeDrawable {
            // Rounded top corners only
            setCornerRadii(
                floatArrayOf(
                    dp2px(16f).toFloat(), dp2px(16f).toFloat(),
                    dp2px(16f).toFloat(), dp2px(16f).toFloat(),
                    0f, 0f,
                    0f, 0f
                )
            )
            color = ContextCompat.getColor(requireContext(), R.color.common_color_FFFFFF)
        }
        viewBinding.tvGoodDetailDesc.text = getDesc()
        viewBinding.ivDescriptionClose.onNoDoubleClickListener {
            dismiss()
        }
    }

    private fun getDesc(): String {
        // Falls back to an empty string when the arguments or the key are absent, so the text view
        // never receives null.
        return this.arguments?.getString(KEY_DESC) ?: ""
    }

    companion object {
        private const val TAG = "GoodDetailDescriptionDialog"
        private const val KEY_DESC = "desc"

        @JvmStatic
        fun showDialog(fragmentManager: FragmentManager, desc: String) {
            // Committing a fragment transaction after the state is saved throws
            // IllegalStateException, so the request is silently dropped instead.
            if (fragmentManager.isStateSaved) {
                return
            }
            // Only one instance may exist under TAG. A second call while one is showing is
            // ignored, and the dialog keeps the first call's text.
            if (fragmentManager.findFragmentByTag(TAG) != null) {
                return
            }
            GoodDetailDescriptionDialog().apply {
                arguments = bundleOf(
                    KEY_DESC to desc
                )
            }.show(fragmentManager, TAG)
        }
    }

}
