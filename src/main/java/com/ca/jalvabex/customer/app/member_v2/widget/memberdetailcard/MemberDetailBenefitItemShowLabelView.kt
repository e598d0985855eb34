/*
 * Renders a label-style benefit card that has no click handling. updateView hides the card on
 * null; otherwise it sets the title and index as plain text and passes the subtitle and right
 * label through getFTHtmlFormatValue before showing them. The large icon is loaded only when
 * bigIcon holds a non-blank value.
 */
package com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.getFTHtmlFormatValue

import ca.jalvabex.android.login.databinding.MemberDetailBenefitItemShowLabelLayoutBinding
import com.ca.jalvabex.model.vip.MemberBenefitShowLabelInfo

class MemberDetailBenefitItemShowLabelView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BaseMemberDetailBenefitView<MemberDetailBenefitItemShowLabelLayoutBinding, MemberBenefitShowLabelInfo?>(context, attrs, defStyleAttr) {

    override fun createViewBinding(): MemberDetailBenefitItemShowLabelLayoutBinding {
        return MemberDetailBenefitItemShowLabelLayoutBinding.inflate(
            LayoutInflater.from(this.context),
            this
        )
    }

    // Adds nothing beyond the base setup: no listener or padding is set here.
    override fun initViews() {
        super.initViews()
    }

    override fun updateView(typeData: MemberBenefitShowLabelInfo?) {
        // A null bind hides the card and leaves the children with their previous content.
        if (typeData == null) {
            this.visibility = View.GONE
            return
        }
        this.visibility = View.VISIBLE
        with(viewBinding) {
            tvBenefitShowLabelTitle.text = typeData.title
            tvBenefitShowLabelIndex.text = typeData.index
            // The subtitle and right label go through getFTHtmlFormatValue, while the title and
            // index are set as given.
            tvBenefitShowLabelSubtitle.text = typeData.subTitle.getFTHtmlFormatValue()
            tvBenefitShowLabelRight.text = typeData.rightLabel.getFTHtmlFormatValue()
            // With a null or blank bigIcon nothing is loaded, so the image view keeps whatever it
            // showed last.
            if (typeData.bigIcon.isNotNullOrEmptyOrBlank()) {
                ivBenefitShowLabel.load(typeData.bigIcon)
            }
        }
    }
}
