/*
 * Shows a benefit heading. Each call to initData puts the string into tvBenefitNum and makes the
 * view visible, even when the string is null, which leaves the text empty.
 */
package com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import ca.jalvabex.common.base.view.blocks.KTXSupportRelativeLayout
import com.ca.jalvabex.customer.databinding.MemberDetailBenefitTitleViewLayoutBinding

/**
 * Description：权益标题
 *
 */
class MemberDetailBenefitTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportRelativeLayout<MemberDetailBenefitTitleViewLayoutBinding, String>(
    context, attrs,
    defStyleAttr
) {

    override fun initViews() {
        // Lets children draw outside this layout's bounds, so content that extends past its edges
        // is not cut off.
        clipChildren = false
    }

    override fun createViewBinding(): MemberDetailBenefitTitleViewLayoutBinding {
        return MemberDetailBenefitTitleViewLayoutBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    override fun initData(data: String?) {
        isVisible = true
        viewBinding.tvBenefitNum.text = data
    }
}
