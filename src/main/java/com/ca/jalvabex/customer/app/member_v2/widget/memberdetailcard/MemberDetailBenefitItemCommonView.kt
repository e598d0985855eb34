/*
 * Common benefit card. It inflates its layout into itself and shows the title, index, subtitle and
 * an optional big image from MemberBenefitCommonInfo. Null info hides the whole card, and non-null
 * info makes it visible again, so a reused view recovers after a null bind.
 */
package com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.view.isVisible

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank

import com.ca.jalvabex.customer.R
import ca.jalvabex.android.login.databinding.MemberDetailBenefitItemCommonLayoutBinding
import com.ca.jalvabex.model.vip.MemberBenefitCommonInfo

class MemberDetailBenefitItemCommonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseMemberDetailBenefitView<MemberDetailBenefitItemCommonLayoutBinding, MemberBenefitCommonInfo?>(
    context, attrs, defStyleAttr
) {

    override fun createViewBinding(): MemberDetailBenefitItemCommonLayoutBinding {
        return MemberDetailBenefitItemCommonLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Only delegates to the base, so the card keeps the default gradient background. Any extra
     * setup should go after the super call.
     */
    override fun initViews() {
        super.initViews()
    }


    override fun updateView(typeData: MemberBenefitCommonInfo?) {
        // The null check guards everything below it, so the text fields keep their old values
        // while the card is hidden.
        if (typeData != null) {
            isVisible = true
            viewBinding.let {
                it.tvBenefitJumpLinkTitle.text=typeData.title
                it.tvBenefitJumpLinkIndex.text=typeData.index
                it.tvBenefitJumpLinkSubtitle.text=typeData.subTitle
                // The image loads only for a non-blank URL. Otherwise ivBenefitCommon is cleared.
                if (typeData.bigIcon.isNotNullOrEmptyOrBlank()){
                    it.ivBenefitCommon.load(typeData.bigIcon,placeHolder = R.mipmap.ic_launcher)
                } else {
                    it.ivBenefitCommon.setImageDrawable(null)
                }
            }
        }else{
            isVisible = false
        }
    }
}
