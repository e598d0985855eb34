/*
 * Shows a general benefit card with a title, an index label, a subtitle and an optional large
 * icon, all filled in updateView. It keeps the base class's background and padding, because it
 * does not override drawRootBackground and adds nothing in initViews.
 */
package com.ca.jalvabex.android.vip.detail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.MemberDetailBenefitItemCommonLayoutBinding
import com.ca.jalvabex.model.vip.MemberBenefitCommonInfo

class MemberDetailBenefitItemCommonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseMemberDetailBenefitView<MemberDetailBenefitItemCommonLayoutBinding, MemberBenefitCommonInfo>(
    context,
    attrs,
    defStyleAttr,
) {

    override fun createViewBinding(): MemberDetailBenefitItemCommonLayoutBinding {
        return MemberDetailBenefitItemCommonLayoutBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    override fun initViews() {
        super.initViews()
    }

    override fun updateView(typeData: MemberBenefitCommonInfo?) {
        if (typeData != null) {
            visibility = View.VISIBLE
            viewBinding.apply {
                tvBenefitJumpLinkTitle.text = typeData.title
                tvBenefitJumpLinkIndex.text = typeData.index
                tvBenefitJumpLinkSubtitle.text = typeData.subTitle
                // A missing or blank icon URL clears the image instead of loading one, so a
                // rebound card never keeps the previous icon. A failed load falls back to the
                // launcher icon.
                if (typeData.bigIcon.isNotNullOrEmptyOrBlank()) {
                    ivBenefitCommon.load(
                        url = typeData.bigIcon,
                        error = R.mipmap.ic_launcher
                    )
                } else {
                    ivBenefitCommon.setImageDrawable(null)
                }
            }
        } else {
            // Null data hides the card with GONE and leaves the earlier texts and image in place.
            visibility = View.GONE
        }
    }
}
