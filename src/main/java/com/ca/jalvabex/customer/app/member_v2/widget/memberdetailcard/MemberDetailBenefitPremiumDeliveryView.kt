/*
 * Shows one premium-delivery benefit row: title, subtitle, an optional index number, a large icon
 * and an optional label that opens a link when tapped. initViews sets the padding, click handler
 * and label background once. updateView sets every one of these views from the given info, so
 * calling it again with new or null data leaves nothing from the earlier binding on screen.
 */
package com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.databinding.VipDetailBenefitPremiumDeliveryViewLayoutBinding
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager
import com.ca.jalvabex.model.vip.MemberBenefitPremiumDeliveryInfo

/**
 * Description：权益详情配送
 *
 */
class MemberDetailBenefitPremiumDeliveryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseMemberDetailBenefitView<VipDetailBenefitPremiumDeliveryViewLayoutBinding, MemberBenefitPremiumDeliveryInfo>(
    context, attrs,
    defStyleAttr
) {

    override fun createViewBinding(): VipDetailBenefitPremiumDeliveryViewLayoutBinding {
        return VipDetailBenefitPremiumDeliveryViewLayoutBinding.inflate(
            context.getInflater(),
            this
        )
    }

    override fun initViews() {
        super.initViews()
        // Only the bottom gets 10dp; the other three sides are set to zero, replacing any padding
        // from the layout.
        setPadding(0, 0, 0, 10.dp2px())
        viewBinding.llViewBenefit.onNoDoubleClickListener {
            // viewData is read when the tap happens rather than captured here, so the link used is
            // whatever viewData holds at that moment.
            LinkSkipActivityManager.getInstance().skipActivity(it.context, viewData?.link)
        }
        viewBinding.llViewBenefit.background = shapeDrawable {
            setColor(ContextCompat.getColor(viewBinding.llViewBenefit.context, R.color.common_color_FFEAC1))
            setCornerRadius(6f.dp2px())
            setStroke(1.dp2px(), ContextCompat.getColor(viewBinding.llViewBenefit.context, R.color.common_color_EFD4AA))
        }
    }

    override fun updateView(typeData: MemberBenefitPremiumDeliveryInfo?) {
        viewBinding.apply {
            tvBenefitTitle.text = typeData?.title
            tvBenefitSubtitle.text = typeData?.subTitle
            // The null check lets index be smart-cast below; an index of 2 shows as "2", while a
            // null index hides the view instead of showing empty text.
            if (typeData?.index != null) {
                tvBenefitIndex.text = typeData.index.toString()
                tvBenefitIndex.isVisible = true
            } else {
                tvBenefitIndex.isVisible = false
            }
            // The label area shows only when rightLabel has non-blank text; its text is still set
            // on the next line even while hidden.
            llViewBenefit.isVisible = typeData?.rightLabel.isNotNullOrEmptyOrBlank()
            tvViewBenefitLabel.text = typeData?.rightLabel
            ivBenefitBigLogo.loadThumbnail(
                typeData?.bigIcon
            )
        }
    }
}
