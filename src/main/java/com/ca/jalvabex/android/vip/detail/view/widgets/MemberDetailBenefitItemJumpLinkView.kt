/*
 * Renders one member benefit row that opens a link when tapped. updateView stores the bound
 * MemberBenefitJumpLinkInfo in dataInfo, fills the inflated layout, and then rebuilds the icon
 * area through updateAdIcons. initViews puts a click handler on the whole row that reads dataInfo
 * only when the row is tapped, so the link used is always the one bound last. The icon area shows
 * either a row of small logo views or a single big image, depending on whether an icon list is
 * present.
 */
package com.ca.jalvabex.android.vip.detail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.MemberDetailBenefitItemJumpLinkLayoutBinding
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.vip.common.widgets.MemberDetailBenefitItemLogoView
import com.ca.jalvabex.android.vip.common.widgets.MemberDetailBenefitItemLogoViewModel
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.model.vip.MemberBenefitJumpLinkInfo
import com.ca.jalvabex.spi.ServiceRegistry

internal class MemberDetailBenefitItemJumpLinkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : BaseMemberDetailBenefitView<MemberDetailBenefitItemJumpLinkLayoutBinding, MemberBenefitJumpLinkInfo>(
    context, attrs, defStyleAttr
) {
    /**
     * Set on every updateView call, including to null; the click handler reads it only when the
     * row is tapped.
     */
    private var dataInfo: MemberBenefitJumpLinkInfo? = null
    override fun updateView(typeData: MemberBenefitJumpLinkInfo?) {
        dataInfo = typeData
        typeData?.apply {
            isVisible = true
            viewBinding.run {
                tvBenefitJumpLinkTitle.text = title
                tvBenefitJumpLinkIndex.text = index
                tvBenefitJumpLinkSubtitle.text = subTitle.getFTHtmlFormatValue()
                // The arrow and the right label share one condition: both rightLabel and link must
                // be non-blank, so a label with no link is hidden completely.
                ivArrow.isVisible =
                    rightLabel.isNotNullOrEmptyOrBlank() && link.isNotNullOrEmptyOrBlank()
                tvBenefitJumpLinkRight.isVisible =
                    rightLabel.isNotNullOrEmptyOrBlank() && link.isNotNullOrEmptyOrBlank()
                tvBenefitJumpLinkRight.text = rightLabel
            }
        } ?: run {
            isVisible = false
        }
        // Runs even for null data; then the icon row is cleared and the big label is hidden.
        this.updateAdIcons(dataInfo?.icons, dataInfo?.bigIcon)
    }

    private fun updateAdIcons(adIcons: List<String>?, bigIcon: String?) {
        // Cleared first because the view can be bound again; without this, logos from earlier data
        // would pile up.
        viewBinding.llIcons.removeAllViews()
        if (adIcons.isNullOrEmpty()) {
            viewBinding.ivBenefitJumpLinkLabel.isVisible = bigIcon.isNotNullOrEmptyOrBlank()
            if (bigIcon.isNotNullOrEmptyOrBlank()) {
                viewBinding.ivBenefitJumpLinkLabel.load(bigIcon)
            }

        } else {
            viewBinding.ivBenefitJumpLinkLabel.isVisible =false
            // Nulls are dropped and the order is reversed before adding, so [a, null, b] adds b
            // and then a.
            adIcons?.filterNotNull()?.reversed()?.forEach { url ->
                viewBinding.llIcons.addView(getAdImageView(url = url))
            }
        }
    }

    private fun getAdImageView(url: String): View {
        return MemberDetailBenefitItemLogoView(
            context = context
        ).apply {
            updateViewWithData(
                MemberDetailBenefitItemLogoViewModel(
                    logoUrl = url,
                    backgroundResId = R.drawable.member_detail_benefit_jump_link_icon_shape
                )
            )
        }
    }

    override fun createViewBinding(): MemberDetailBenefitItemJumpLinkLayoutBinding {
        return MemberDetailBenefitItemJumpLinkLayoutBinding.inflate(
            LayoutInflater.from(
                context
            ), this
        )
    }

    override fun initViews() {
        super.initViews()
        this.onNoDoubleClickListener {
            ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java).toList()
                .firstOrNull()
                ?.let {
                    // Only the first registered provider is used; if none is registered, the tap
                    // does nothing.
                    it.startLinkSkip(context, dataInfo?.link ?: "")
                }
        }
    }
}
