/*
 * Birthday gift benefit card. It inflates its binding into itself, keeps the base gradient
 * background, and fills the title, subtitle, index, right label and big icon from
 * MemberBenefitBirthdayGiftInfo. A tap on the label button llViewBenefit opens the item's link
 * through LinkSkipActivityManager.
 */
package com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.databinding.VipDetailBenefitBirthdayGiftViewLayoutBinding
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager
import com.ca.jalvabex.model.vip.MemberBenefitBirthdayGiftInfo

/**
 * 生日赠品
 */
class MemberDetailBenefitBirthdayGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseMemberDetailBenefitView<VipDetailBenefitBirthdayGiftViewLayoutBinding, MemberBenefitBirthdayGiftInfo?>(
    context,
    attrs,
    defStyleAttr
) {

    override fun initViews() {
        super.initViews()
        viewBinding.apply {
            // viewData is read when the click happens, not when the listener is set, so the link
            // comes from whatever data the view holds at tap time. A null link is passed on as is.
            llViewBenefit.onNoDoubleClickListener {
                LinkSkipActivityManager.getInstance()
                    .skipActivity(llViewBenefit.context, viewData?.link)
            }
            // The label button gets its own solid FFEAC1 fill, 6dp corners and a 1dp EFD4AA
            // stroke, separate from the card's gradient background.
            llViewBenefit.setBackground(
                shapeDrawable {
                    setColor(
                        ContextCompat.getColor(
                            llViewBenefit.context,
                            R.color.common_color_FFEAC1
                        )
                    )
                    setCornerRadius(6f.dp2px())
                    setStroke(
                        1.dp2px(), ContextCompat.getColor(
                            llViewBenefit.context,
                            R.color.common_color_EFD4AA
                        )
                    )
                }
            )
        }

    }

    override fun createViewBinding(): VipDetailBenefitBirthdayGiftViewLayoutBinding {
        return VipDetailBenefitBirthdayGiftViewLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun updateView(typeData: MemberBenefitBirthdayGiftInfo?) {
        viewBinding.apply {
            tvBenefitTitle.text = typeData?.title
            tvBenefitSubtitle.text = typeData?.subTitle
            // A null index hides tvBenefitIndex. Otherwise the number is shown as text, for
            // example 3 shows "3".
            typeData?.index?.also {
                tvBenefitIndex.text = it.toString()
                tvBenefitIndex.isVisible = true
            } ?: run { tvBenefitIndex.isVisible = false }
            // The label button shows only when rightLabel has non-blank text. Null, "" or spaces
            // hide it, and the click target goes with it.
            llViewBenefit.isVisible = typeData?.rightLabel.isNotNullOrEmptyOrBlank()
            tvViewBenefitLabel.text = typeData?.rightLabel
            ivBenefitBigLogo.loadThumbnail(typeData?.bigIcon)
        }
    }

}
