/*
 * Renders the premium delivery benefit row: a title, a subtitle, an optional index, a big logo
 * thumbnail and a tappable right-label box. initViews styles the box and makes a tap open the link
 * from the base class's viewData. updateView only fills in and shows or hides child views, never
 * the visibility of the container itself.
 */
package com.ca.jalvabex.android.vip.detail.view.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.VipDetailBenefitPremiumDeliveryViewLayoutBinding
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.model.vip.MemberBenefitPremiumDeliveryInfo
import com.ca.jalvabex.spi.ServiceRegistry
import androidx.core.content.ContextCompat

internal class MemberDetailBenefitPremiumDeliveryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : BaseMemberDetailBenefitView<VipDetailBenefitPremiumDeliveryViewLayoutBinding, MemberBenefitPremiumDeliveryInfo>(
    context, attrs, defStyleAttr
) {

    override fun createViewBinding(): VipDetailBenefitPremiumDeliveryViewLayoutBinding {
        return VipDetailBenefitPremiumDeliveryViewLayoutBinding.inflate(
            context.inflater, this
        )
    }

    override fun initViews() {
        super.initViews()
        // Adds 10dp of spacing below the row.
        this.setPadding(0, 0, 0, dp2px(10))
        viewBinding.llViewBenefit.run {
            this.onNoDoubleClickListener {
                // Looks up the first registered FeatureMainProvider when the box is tapped; if
                // none is registered, the tap is ignored.
                ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java).toList()
                    .firstOrNull()
                    ?.let {
                        it.startLinkSkip(
                            context,
                            viewData?.link ?: ""
                        )
                    }
            }
            // Rounded box with 6dp corners, a 1dp stroke and a fill, both colours taken from
            // common colour resources.
            background = shapeDrawable {
                setColor(ContextCompat.getColor(context, R.color.common_color_FFEAC1))
                cornerRadius = dp2px(6f).toFloat()
                setStroke(
                    dp2px(1), ContextCompat.getColor(
                        context,
                        R.color.common_color_EFD4AA
                    )
                )
            }
        }
    }

    override fun updateView(typeData: MemberBenefitPremiumDeliveryInfo?) {
        viewBinding.run {
            tvBenefitTitle.text = typeData?.title
            tvBenefitSubtitle.text = typeData?.subTitle
            // The index is shown only when it is non-null and is turned into text with toString; a
            // null index hides the view.
            typeData?.index?.apply {
                tvBenefitIndex.text = toString()
                tvBenefitIndex.isVisible = true
            } ?: kotlin.run {
                tvBenefitIndex.isVisible = false
            }
            // The tappable box appears only for a non-blank rightLabel, so null data or a blank
            // label also removes the click target.
            llViewBenefit.isVisible = typeData?.rightLabel.isNotNullOrEmptyOrBlank()
            tvViewBenefitLabel.text = typeData?.rightLabel
            ivBenefitBigLogo.loadThumbnail(typeData?.bigIcon)
        }
    }
}
