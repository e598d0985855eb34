/*
 * Renders a member benefit row with a title, an index, a subtitle and an HTML-formatted right
 * label, and has no click behaviour of its own. updateView hides the whole view when given null;
 * otherwise it shows the view and fills the bound text views.
 */
package com.ca.jalvabex.android.vip.detail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.databinding.MemberDetailBenefitItemShowLabelLayoutBinding
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import com.ca.jalvabex.model.vip.MemberBenefitShowLabelInfo

internal class MemberDetailBenefitItemShowLabelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : BaseMemberDetailBenefitView<MemberDetailBenefitItemShowLabelLayoutBinding, MemberBenefitShowLabelInfo>(
    context, attrs, defStyleAttr
) {
    override fun createViewBinding(): MemberDetailBenefitItemShowLabelLayoutBinding {
        return MemberDetailBenefitItemShowLabelLayoutBinding.inflate(
            LayoutInflater.from(
                context
            ), this
        )
    }

    override fun initViews() {
        super.initViews()
    }

    override fun updateView(typeData: MemberBenefitShowLabelInfo?) {
        typeData?.apply {
            isVisible = true
            viewBinding.run {
                tvBenefitShowLabelTitle.text = title
                tvBenefitShowLabelIndex.text = index
                tvBenefitShowLabelSubtitle.text = subTitle.getFTHtmlFormatValue()
                // Unlike the jump-link row, the right label goes through the same HTML formatting
                // as the subtitle and has no visibility condition.
                tvBenefitShowLabelRight.text = rightLabel.getFTHtmlFormatValue()
                // The image is loaded only for a non-blank bigIcon; otherwise the view's current
                // image is left as it is.
                if (bigIcon.isNotNullOrEmptyOrBlank()) {
                    ivBenefitShowLabel.load(bigIcon)
                }
            }
        } ?: run {
            isVisible = false
        }
    }
}
