/*
 * Sliding list of ad benefit items. It reuses MemberDetailBenefitsSlidingView and only supplies
 * the adapter.
 */
package com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard

import android.content.Context
import android.util.AttributeSet

import com.ca.jalvabex.customer.app.member_v2.view.adapter.MemberDetailBenefitAdAdapter
import com.ca.jalvabex.model.vip.MemberBenefitAdItemInfo

class MemberDetailBenefitAdSlidingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MemberDetailBenefitsSlidingView<MemberBenefitAdItemInfo>(context, attrs, defStyleAttr) {


    /**
     * Builds a MemberDetailBenefitAdAdapter from this view's context and the maxItemNum that the
     * parent passes in.
     */
    override fun createAdapter(maxItemNum: Int): MemberDetailBenefitsSlidingViewAdapter<MemberBenefitAdItemInfo> {
        return MemberDetailBenefitAdAdapter(context, maxItemNum)
    }
}
