/*
 * Fills a member coupon row from a CouponInfo, setting its text, selected state and shade, and
 * wiring the root's click to the shared listener type.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.restaurant.databinding.GetCouponMemberItemLayoutBinding
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.restaurant.detail.extension.getCouponDisplayContent
import com.ca.jalvabex.android.restaurant.detail.extension.getCouponReceivedText
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.CouponInfo

class GetMemberCouponHolder(
    val viewBinding: GetCouponMemberItemLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root) {

    private val couponViewInjection = CouponItemClickListener()

    fun bindData(data: CouponInfo, block:((selectVoucher: Boolean,CouponClickAction) -> Unit)?){
        viewBinding.root.isSelected = data.isCouponReceived()
        viewBinding.tvCouponName.text = data.getCouponDisplayContent(viewBinding.root.context)
        viewBinding.tvCouponReceive.text = data.getCouponReceivedText(viewBinding.root.context)

        // As in the other coupon holders, clicks report the merchant-voucher flag together with
        // the shop-discount action.
        couponViewInjection.bind(block, data.isFromMerchantVoucher(), CouponClickAction.ACTION_SHOP_DISCOUNT)
        viewBinding.root.onNoDoubleClickListener(block = couponViewInjection)
        // The shade is shown only when the coupon cannot be redeemed, and it is reset to GONE
        // otherwise so recycled rows start clean.
        viewBinding.vCouponShade.visibility = if (data.isCouponCannotRedeemable) View.VISIBLE else View.GONE
    }
}
