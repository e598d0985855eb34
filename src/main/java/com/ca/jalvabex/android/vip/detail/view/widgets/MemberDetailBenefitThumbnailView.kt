package com.ca.jalvabex.android.vip.detail.view.widgets

import android.content.Context
import android.util.AttributeSet

import com.ca.jalvabex.android.vip.detail.view.adapter.MemberDetailBenefitThumbnailAdapter
import com.ca.jalvabex.model.vip.MemberBenefitsThumbnailInfo
import com.ca.jalvabex.model.vip.constants.VipLevelEnum

/**
 * 会员详情页权益缩略图: the sliding row of benefit thumbnails of the vip member detail page, drawn
 * for the model's VIP grade.
 */
class MemberDetailBenefitThumbnailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MemberDetailBenefitsSlidingView<MemberBenefitsThumbnailInfo>(context, attrs, defStyleAttr) {

    override fun createAdapter(maxItemNum: Int): MemberDetailBenefitsSlidingViewAdapter<MemberBenefitsThumbnailInfo> {
        return MemberDetailBenefitThumbnailAdapter(VipLevelEnum.NON_VIP_LEVEL.level)
    }

    /**
     * The grade is handed to the adapter before the list, so the new rows are bound with it. A
     * model without a grade is drawn as non-VIP.
     */
    override fun setAdapterData(data: MemberDetailBenefitsSlidingViewModel<MemberBenefitsThumbnailInfo>?) {
        (slideAdapter as? MemberDetailBenefitThumbnailAdapter)?.setVipGrade(
            data?.vipGrade ?: VipLevelEnum.NON_VIP_LEVEL.level
        )
        super.setAdapterData(data)
    }
}
