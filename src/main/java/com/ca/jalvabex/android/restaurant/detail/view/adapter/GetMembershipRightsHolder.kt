/*
 * Fills a membership-rights row from a MembershipRightsInfo, setting its status text, subtitle
 * list and shade, and wiring the row click.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.restaurant.databinding.GetCouponMembershipRightsItemLayoutBinding
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.restaurant.detail.extension.getCouponReceivedText
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.MembershipRightsInfo

class GetMembershipRightsHolder(
    val viewBinding: GetCouponMembershipRightsItemLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root) {

    private val couponViewInjection = CouponItemClickListener()

    fun bindData(data: MembershipRightsInfo, block:((selectVoucher: Boolean,CouponClickAction) -> Unit)?){
        // 是否可领取
        viewBinding.tvCouponReceive.text = data.getCouponReceivedText(viewBinding.root.context)
        // 副标题列表
        viewBinding.llTitleList.bindData(data.subTitles ?: emptyList())

        // The flag is always false, and the action is null unless membership must be purchased, so
        // in that case a tap invokes no callback at all.
        couponViewInjection.bind(
            block,
            false,
            if (data.isNeedPurchaseMembership())
                CouponClickAction.ACTION_BUY_MEMBERSHIP
            else
                null)
        // The listener is reattached on each bind, but only the rebound state inside it decides
        // what a click does.
        viewBinding.root.onNoDoubleClickListener(block = couponViewInjection)
        viewBinding.vCouponShade.visibility = if (data.isCouponCannotRedeemable) View.VISIBLE else View.GONE
    }
}
