/*
 * Sliding list of coupon benefit items. It reuses MemberDetailBenefitsSlidingView and only
 * supplies the adapter.
 */
package com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard

import android.content.Context
import android.util.AttributeSet

import com.ca.jalvabex.customer.app.member_v2.view.adapter.MemberDetailBenefitCouponAdapter
import com.ca.jalvabex.model.vip.MemberBenefitCouponItemInfo

class MemberDetailBenefitCouponSlidingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MemberDetailBenefitsSlidingView<MemberBenefitCouponItemInfo>(context, attrs, defStyleAttr) {


    /**
     * Builds a MemberDetailBenefitCouponAdapter from this view's context and the maxItemNum that
     * the parent passes in.
     */
    override fun createAdapter(maxItemNum: Int): MemberDetailBenefitsSlidingViewAdapter<MemberBenefitCouponItemInfo> {
        return MemberDetailBenefitCouponAdapter(context, maxItemNum)
    }
}
