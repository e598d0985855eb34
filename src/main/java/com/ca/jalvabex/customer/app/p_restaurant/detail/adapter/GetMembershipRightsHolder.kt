/*
 * Binds a membership-rights row: the receive text and an optional subtitle list come from
 * MembershipRightsInfo, and a click asks the caller to start a membership purchase.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.adapter

import com.ca.jalvabex.android.restaurant.detail.view.adapter.CouponClickAction
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.MembershipRightsInfo
import com.ca.jalvabex.customer.databinding.GetCouponMembershipRightsItemLayoutBinding
import androidx.recyclerview.widget.RecyclerView

class GetMembershipRightsHolder(val viewBinding: GetCouponMembershipRightsItemLayoutBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {

    fun bindData(
        data: MembershipRightsInfo,
        block: ((Boolean, CouponClickAction) -> Unit)?,
    ) {
        viewBinding.tvCouponReceive.text = data.getCouponReceivedText(viewBinding.root.context)
        // A null subTitles skips the rebind, so the list keeps whatever it last showed.
        data.subTitles?.let { viewBinding.llTitleList.bindData(it) }
        viewBinding.root.onNoDoubleClickListener {
            // Clicks do nothing unless a purchase is needed, and the flag passed is always false.
            if (data.isNeedPurchaseMembership) {
                block?.invoke(false, CouponClickAction.ACTION_BUY_MEMBERSHIP)
            }
        }
    }
}
