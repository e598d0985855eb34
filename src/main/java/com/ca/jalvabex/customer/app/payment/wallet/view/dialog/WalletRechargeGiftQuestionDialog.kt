/*
 * Shows a bottom sheet with a title and a description. When a link is configured, a tappable link
 * label is appended to the description. The guide travels in the fragment arguments: showDialog
 * stores it under KEY_GUIDE and initView reads it back through instructionalGuide, so the dialog
 * has to be created through showDialog. The single button only dismisses the sheet.
 */
package com.ca.jalvabex.customer.app.payment.wallet.view.dialog

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.WalletRechargeGiftQuestionDialogLayoutBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.user.WalletChargeInstructionalGuide
import jalvabex.common.android.prompt.dialog.BaseBottomDialog

class WalletRechargeGiftQuestionDialog : BaseBottomDialog<WalletRechargeGiftQuestionDialogLayoutBinding>() {

    /**
     * Read from the arguments on every access. requireArguments throws if no arguments were set,
     * and requireNotNull throws if the parcelable is missing, so initView copies the guide into a
     * local once.
     */
    private val instructionalGuide: WalletChargeInstructionalGuide
        get() = requireNotNull(
            BundleCompat.getParcelable(requireArguments(), KEY_GUIDE, WalletChargeInstructionalGuide::class.java)
        )

    override fun createViewBinding(inflater: LayoutInflater)= WalletRechargeGiftQuestionDialogLayoutBinding.inflate(inflater)

    override fun initView() {
        val guide=instructionalGuide
        viewBinding.root.setBackgroundResource(R.drawable.bg_ffffff_angle_top_16)
        viewBinding.tvTitle.text = guide.title
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(guide.desc)
        // The link is appended only when both the label and the target are non-blank. Otherwise
        // the description is shown on its own.
        if (guide.linkDesc.isNotNullOrEmptyOrBlank() && guide.link.isNotNullOrEmptyOrBlank()) {
            val termsSpan = arrayOf(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    LinkSkipActivityManager.skipActivity(requireActivity(), guide.link)
                }

                // Keeps the default link drawing but removes the underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            },ForegroundColorSpan(ContextCompat.getColor(requireContext(),R.color.common_color_13c2c2)))
            // start is taken before the two leading spaces, so they fall inside both spans. For
            // example, desc "Abc" with label "Go" gives the range 3 to 7.
            val start = spannableStringBuilder.length
            spannableStringBuilder.append("  ${guide.linkDesc}")
            val end = spannableStringBuilder.length
            termsSpan.forEach {
                spannableStringBuilder.setSpan(it, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        val spanned = SpannedString(spannableStringBuilder)
        viewBinding.tvDesc.run {
            highlightColor = ContextCompat.getColor(requireContext(), android.R.color.transparent)
            // LinkMovementMethod is what delivers taps to the ClickableSpan. The transparent
            // highlight hides the selection color a tap would otherwise show.
            movementMethod = LinkMovementMethod.getInstance()
            text = spanned
        }
        viewBinding.tvBtn.onNoDoubleClickListener { dismiss() }
    }

    companion object {
        private const val KEY_GUIDE = "instructional_guide"
        @JvmStatic
        fun showDialog(fragmentManager: FragmentManager, instructionalGuide: WalletChargeInstructionalGuide) {
            // Showing after state is saved would throw, so the request is dropped silently in that
            // case.
            if (fragmentManager.isDestroyed || fragmentManager.isStateSaved) {
                return
            }
            val dialog = WalletRechargeGiftQuestionDialog()
            dialog.arguments = bundleOf(KEY_GUIDE to instructionalGuide)
            dialog.show(fragmentManager, dialog::class.java.simpleName)
        }
    }
}
