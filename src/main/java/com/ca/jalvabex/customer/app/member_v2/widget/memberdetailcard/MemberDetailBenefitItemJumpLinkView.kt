/*
 * Renders a jump-link benefit card. updateView fills in the title, the index, the subtitle and an
 * optional right label with an arrow, then rebuilds a row of remote icons. Each icon URL becomes a
 * new MemberDetailBenefitItemLogoView with a placeholder drawable, and the views are added to
 * llIcons in reverse order. The bound data is stored in dataInfo, and the click handler set on the
 * whole view in initViews opens its link when there is one.
 */
package com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.isVisible

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.android.vip.common.widgets.MemberDetailBenefitItemLogoView
import com.ca.jalvabex.android.vip.common.widgets.MemberDetailBenefitItemLogoViewModel
import com.ca.jalvabex.customer.R
import ca.jalvabex.android.login.databinding.MemberDetailBenefitItemJumpLinkLayoutBinding
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager
import com.ca.jalvabex.model.vip.MemberBenefitJumpLinkInfo

class MemberDetailBenefitItemJumpLinkView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BaseMemberDetailBenefitView<MemberDetailBenefitItemJumpLinkLayoutBinding, MemberBenefitJumpLinkInfo?>(context, attrs, defStyleAttr) {

    // Holds the latest bind, null included, so the click handler reads the current link at tap
    // time.
    private var dataInfo: MemberBenefitJumpLinkInfo? = null

    override fun updateView(typeData: MemberBenefitJumpLinkInfo?) {
        this.dataInfo = typeData
        if (typeData == null) {
            this.visibility = View.GONE
            // Clearing the icons on a null bind removes the previous icon views even though the
            // card is hidden.
            updateAdIcons(null)
            return
        }
        this.visibility = View.VISIBLE
        with(viewBinding) {
            tvBenefitJumpLinkTitle.text = typeData.title
            tvBenefitJumpLinkIndex.text = typeData.index
            tvBenefitJumpLinkSubtitle.text = typeData.subTitle
            // The arrow and the right label follow the same rule: both are shown only when
            // rightLabel and link are both non-blank.
            ivArrow.isVisible = typeData.rightLabel.isNotNullOrEmptyOrBlank() && typeData.link.isNotNullOrEmptyOrBlank()
            tvBenefitJumpLinkRight.isVisible =
                typeData.rightLabel.isNotNullOrEmptyOrBlank() && typeData.link.isNotNullOrEmptyOrBlank()
            tvBenefitJumpLinkRight.text = typeData.rightLabel
        }
        updateAdIcons(typeData.icons)
    }

    private fun updateAdIcons(icons: List<String?>?) {
        // All old icon views are removed first, so repeated binds replace the icons instead of
        // adding to them.
        viewBinding.llIcons.removeAllViews()
        if (!icons.isNullOrEmpty()) {
            // Nulls are skipped and the order is reversed. For example, icons [a, null, b] add b
            // and then a, so the first URL ends up last in llIcons.
            for (icon in icons.filterNotNull().reversed()) {
                viewBinding.llIcons.addView(getAdImageView(icon))
            }
        }
    }

    private fun getAdImageView(imageUrl: String): View {
        // One new logo view is built for each URL on every bind, and none are reused across binds.
        val imageView = MemberDetailBenefitItemLogoView(context)
        imageView.updateViewWithData(
            MemberDetailBenefitItemLogoViewModel(
                logoUrl = imageUrl,
                placeHolder = R.drawable.member_detail_benefit_jump_link_icon_shape
            )
        )
        return imageView
    }

    override fun createViewBinding(): MemberDetailBenefitItemJumpLinkLayoutBinding {
        return MemberDetailBenefitItemJumpLinkLayoutBinding.inflate(
            LayoutInflater.from(this.context),
            this
        )
    }

    override fun initViews() {
        super.initViews()
        // The listener is set on the card itself, so a tap anywhere on it is handled. Taps do
        // nothing when the link is null or blank.
        this.onNoDoubleClickListener {
            if (dataInfo?.link.isNotNullOrEmptyOrBlank()) {
                LinkSkipActivityManager.getInstance().skipActivity(context, dataInfo?.link)
            }
        }
    }
}
