/*
 * Shows a retention reward as a title and subtitle on a padded shape background, and hides itself
 * when no RetentionClaimInfo is given.
 */
package com.ca.jalvabex.android.vip.detail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.R
import com.ca.jalvabex.customer.databinding.MemberDetailRewardViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportRelativeLayout

import com.ca.jalvabex.model.vip.RetentionClaimInfo

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.verticalPadding

class MemberDetailRewardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportRelativeLayout<MemberDetailRewardViewLayoutBinding, RetentionClaimInfo>(
    context, attrs, defStyleAttr
) {
    override fun createViewBinding(): MemberDetailRewardViewLayoutBinding {
        return MemberDetailRewardViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        this.apply {
            // 9dp on the left and right and 6dp on top and bottom, converted to pixels by dp2px.
            horizontalPadding = dp2px(9)
            verticalPadding = dp2px(6)
            backgroundResource = R.drawable.member_detail_reward_view_shape
        }
    }

    /**
     * A null model hides the whole view with GONE, so it takes no space. Any non-null model sets
     * it VISIBLE again, so an earlier null does not leave it hidden.
     */
    override fun initData(viewData: RetentionClaimInfo?) {
        if (viewData != null) {
            this.visibility = View.VISIBLE
            viewBinding.tvTitle.text = viewData.title
            viewBinding.tvDesc.text = viewData.subTitle
        } else {
            this.visibility = View.GONE
        }

    }

}
