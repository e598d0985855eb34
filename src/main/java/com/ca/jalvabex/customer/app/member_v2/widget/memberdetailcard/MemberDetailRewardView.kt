/*
 * Shows a RetentionClaimInfo title and subtitle inside a padded box with a drawable background, or
 * hides itself when given null. initViews applies the padding and background once, and initData
 * then fills the two text fields.
 */
package com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportRelativeLayout

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.MemberDetailRewardViewLayoutBinding
import com.ca.jalvabex.model.vip.RetentionClaimInfo

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.verticalPadding

class MemberDetailRewardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportRelativeLayout<MemberDetailRewardViewLayoutBinding, RetentionClaimInfo>(
    context,
    attrs,
    defStyleAttr
) {
    override fun createViewBinding(): MemberDetailRewardViewLayoutBinding {
        return MemberDetailRewardViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        // Padding is given in dp and converted to pixels, 9 dp on the sides and 6 dp top and
        // bottom, so spacing scales with screen density.
        horizontalPadding = dp2px(9)
        verticalPadding = dp2px(6)
        backgroundResource = R.drawable.member_detail_reward_view_shape
    }

    /**
     * Null sets GONE, so the view takes no layout space; later non-null data makes it visible
     * again, so one view can be reused across updates.
     */
    override fun initData(data: RetentionClaimInfo?) {
        if (data != null) {
            visibility = View.VISIBLE
            getViewBinding().tvTitle.text = data.title
            getViewBinding().tvDesc.text = data.subTitle
        } else {
            visibility = View.GONE
        }
    }
}
