/*
 * Shows a bottom sheet with a title and a guide text, rendered one of two ways. When both a link
 * label and a link target are set, the description stays plain text and a tappable label that
 * opens the link is appended to it. Otherwise the description is rendered as HTML after its line
 * breaks are turned into <br/> tags. showDialog passes the guide through fragment arguments and
 * initView reads it back. Both the confirm and close controls dismiss the sheet.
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
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.DialogWalletRechargeQuestionLayoutBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.user.WalletChargeInstructionalGuide
import jalvabex.common.android.prompt.dialog.BaseBottomDialog

class WalletRechargeQuestionDialog : BaseBottomDialog<DialogWalletRechargeQuestionLayoutBinding>() {

    /**
     * Requires the arguments written by showDialog. Reading it without them throws.
     */
    private val instructionalGuide: WalletChargeInstructionalGuide
        get() = requireNotNull(
            BundleCompat.getParcelable(requireArguments(), KEY_GUIDE, WalletChargeInstructionalGuide::class.java)
        )

    override fun createViewBinding(inflater: LayoutInflater)= DialogWalletRechargeQuestionLayoutBinding.inflate(inflater)

    override fun initView() {
        val guide=instructionalGuide
        viewBinding.root.setBackgroundResource(R.drawable.resources_common_dialog_bg_shape)
        viewBinding.tvTitle.text = guide.title
        if (guide.linkDesc.isNotNullOrEmptyOrBlank() && guide.link.isNotNullOrEmptyOrBlank()) {
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(guide.desc)
            val termsSpan = arrayOf(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    LinkSkipActivityManager.skipActivity(requireActivity(), guide.link)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            },ForegroundColorSpan(ContextCompat.getColor(requireContext(),R.color.common_color_13c2c2)))
            // The range covers the two spaces plus the label, and the clickable and color spans
            // share it.
            val start = spannableStringBuilder.length
            spannableStringBuilder.append("  ${guide.linkDesc}")
            val end = spannableStringBuilder.length
            termsSpan.forEach {
                spannableStringBuilder.setSpan(it, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            val spanned = SpannedString(spannableStringBuilder)
            viewBinding.tvDialogContent.run {
                highlightColor = ContextCompat.getColor(requireContext(), android.R.color.transparent)
                movementMethod = LinkMovementMethod.getInstance()
                text = spanned
            }

        }else{
            // Without a link, desc goes through getFTHtmlFormatValue. Raw line breaks are
            // converted first because HTML treats them as plain whitespace.
            viewBinding.tvDialogContent.text = getFTHtmlFormatValue(keepLineBreakForHtml(guide.desc))
        }
        viewBinding.tvSure.onNoDoubleClickListener { dismiss() }
        viewBinding.ivClose.onNoDoubleClickListener { dismiss() }
    }

    /**
     * Order matters. CRLF pairs are replaced first so each becomes one <br/> rather than two, then
     * lone \r, then \n. For example, "a\r\nb\rc" becomes "a<br/>b<br/>c". Null input returns null.
     */
    private fun keepLineBreakForHtml(html:String?):String?{
        return html?.replace("\r\n","\n")?.replace("\r","\n")?.replace("\n","<br/>")
    }

    companion object {
        private const val KEY_GUIDE = "instructional_guide"
        @JvmStatic
        fun showDialog(fragmentManager: FragmentManager, instructionalGuide: WalletChargeInstructionalGuide) {
            // Dropped silently when the manager can no longer commit. The fragment tag is the
            // dialog's simple class name.
            if (fragmentManager.isDestroyed || fragmentManager.isStateSaved) {
                return
            }
            val dialog = WalletRechargeQuestionDialog()
            dialog.arguments = bundleOf(KEY_GUIDE to instructionalGuide)
            dialog.show(fragmentManager, dialog::class.java.simpleName)
        }
    }
}
