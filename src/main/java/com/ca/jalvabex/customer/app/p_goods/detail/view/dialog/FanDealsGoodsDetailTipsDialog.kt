/*
 * Shows a title and a body text, passed in through fragment arguments, on a white background with
 * rounded top corners. The close icon and the confirm button both dismiss it. showDialog is the
 * entry point. It does nothing when the manager's state is already saved, or when a dialog with
 * this tag is already added, so callers get at most one of these dialogs at a time.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.view.dialog

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.FanDealsGoodsDetailTipsDialogBinding
import jalvabex.common.android.prompt.dialog.BaseBottomDialog

class FanDealsGoodsDetailTipsDialog : BaseBottomDialog<FanDealsGoodsDetailTipsDialogBinding>() {

    /**
     * These getters read the arguments bundle on every access instead of caching it.
     */
    private val tipsTitle: String?
        get() = arguments?.getString(KEY_TITLE)

    /**
     * A missing info value becomes an empty body rather than null.
     */
    private val tipsInfo: String
        get() = arguments?.getString(KEY_INFO) ?: ""

    override fun createViewBinding(inflater: LayoutInflater): FanDealsGoodsDetailTipsDialogBinding {
        return FanDealsGoodsDetailTipsDialogBinding.inflate(inflater)
    }

    override fun initView() {
        viewBinding.root.background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            setColor(ContextCompat.getColor(requireContext(), R.color.common_color_FFFFFF))
            // The radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the two top corners are rounded by 16dp.
            cornerRadii = floatArrayOf(16f.dp2px(), 16f.dp2px(), 16f.dp2px(), 16f.dp2px(), 0f, 0f, 0f, 0f)
        }
        // A null, empty or blank title falls back to the fan_deals_note string.
        viewBinding.tvTipsTitle.text = if (tipsTitle.isNotNullOrEmptyOrBlank()) tipsTitle else getString(R.string.fan_deals_note)
        viewBinding.tvTipsContent.text = tipsInfo
        viewBinding.ivTipsClose.onNoDoubleClickListener {
            dismiss()
        }
        viewBinding.tvTipsSure.onNoDoubleClickListener {
            dismiss()
        }

    }

    companion object {
        private const val TAG = "FanDealsGoodsDetailTipsDialog"
        private const val KEY_TITLE = "title"
        private const val KEY_INFO = "info"

        @JvmStatic
        fun showDialog(fragmentManager: FragmentManager, tipsTitle: String?, tipsInfo : String) {
            // show() commits a transaction, and a commit after state is saved throws, so this
            // returns silently instead.
            if (fragmentManager.isStateSaved) {
                return
            }
            // If a dialog with this tag is already added, a second call is ignored, even when its
            // title or text differs.
            val findFragmentByTag = fragmentManager.findFragmentByTag(TAG)
            if (findFragmentByTag == null) {
                val goodsDetailTipsDialog = FanDealsGoodsDetailTipsDialog()
                goodsDetailTipsDialog.arguments = bundleOf(
                    KEY_TITLE to tipsTitle,
                    KEY_INFO to tipsInfo
                )
                goodsDetailTipsDialog.show(fragmentManager, TAG)
            }
        }
    }
}
