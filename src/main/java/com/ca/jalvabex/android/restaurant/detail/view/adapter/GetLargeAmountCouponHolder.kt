/*
 * Fills a large-amount coupon row from a CouponInfo and routes its clicks through a reusable
 * CouponItemClickListener. The row's received state drives several selected flags, and its
 * redeemable state controls a shade overlay and the streamer animation.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.GetCouponLargeAmountItemLayoutBinding
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.restaurant.detail.extension.getCouponDisplayContent
import com.ca.jalvabex.android.restaurant.detail.extension.getCouponReceivedText
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.CouponInfo
import com.jalvabex.ca.common.widgets.basic.StreamerView

class GetLargeAmountCouponHolder(
    val viewBinding: GetCouponLargeAmountItemLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * One listener per holder, rebound on every bindData so that recycled rows carry the current
     * coupon's data.
     */
    private val couponViewInjection = CouponItemClickListener()

    fun bindData(data: CouponInfo, block:((selectVoucher: Boolean,CouponClickAction) -> Unit)?){
        // The same received state is applied to the root and three children, so their selected
        // drawables change together.
        viewBinding.root.isSelected = data.isCouponReceived()
        viewBinding.tvCouponName.isSelected = data.isCouponReceived()
        viewBinding.ivCouponLine.isSelected = data.isCouponReceived()
        viewBinding.tvCouponReceive.isSelected = data.isCouponReceived()
        viewBinding.tvCouponReceive.text = data.getCouponReceivedText(viewBinding.root.context)
        viewBinding.tvCouponName.text = data.getCouponDisplayContent(viewBinding.root.context)

        // The callback receives isFromMerchantVoucher() as its selectVoucher argument and always
        // gets the shop-discount action.
        couponViewInjection.bind(block, data.isFromMerchantVoucher(), CouponClickAction.ACTION_SHOP_DISCOUNT)
        viewBinding.root.onNoDoubleClickListener(block = couponViewInjection)


        // Coupons that cannot be redeemed show the shade and stop the animation; the cast is
        // skipped when the root is not a StreamerView.
        viewBinding.vCouponShade.visibility = if (data.isCouponCannotRedeemable) View.VISIBLE else View.GONE
        (viewBinding.root as? StreamerView)?.setAllowAnimation(!data.isCouponCannotRedeemable)
        initCouponLogo()
    }


    /**
     * 按大额券尺寸设置优惠券icon的宽度
     */
    private fun initCouponLogo(){
        // The width is set on each bind from a dimension resource, converted from float pixels to
        // int.
        viewBinding.ivCouponIcon.layoutParams.width =  viewBinding.ivCouponIcon.context.resources
            .getDimension(R.dimen.get_coupon_logo_large_amount_width).toInt()
    }
}
