/*
 * Fills a new-user coupon row from a CouponInfo, much like the large-amount holder, except that
 * the received state toggles visibility instead of selection. The row sets its status and name
 * text, binds the click listener, and applies the shade and the streamer animation depending on
 * whether the coupon is redeemable. The class is open, so it can be subclassed.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.GetCouponNewUserItemLayoutBinding
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.restaurant.detail.extension.getCouponDisplayContent
import com.ca.jalvabex.android.restaurant.detail.extension.getCouponReceivedText
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.CouponInfo
import com.jalvabex.ca.common.widgets.basic.StreamerView

open class GetNewUserCouponHolder(
    val viewBinding: GetCouponNewUserItemLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root) {

    private val couponViewInjection = CouponItemClickListener()

    fun bindData(data: CouponInfo, block:((selectVoucher: Boolean,CouponClickAction) -> Unit)?){
        viewBinding.tvCouponReceive.text = data.getCouponReceivedText(viewBinding.root.context)
        // The status text and its divider line are visible only for received coupons; unreceived
        // rows hide both.
        viewBinding.tvCouponReceive.visibility = if(data.isCouponReceived()) View.VISIBLE else View.GONE
        viewBinding.ivCouponLine.visibility = if(data.isCouponReceived()) View.VISIBLE else View.GONE
        viewBinding.tvCouponName.text = data.getCouponDisplayContent(viewBinding.root.context)

        // Clicks pass the merchant-voucher flag and the shop-discount action to block; a null
        // block makes the click do nothing.
        couponViewInjection.bind(block, data.isFromMerchantVoucher(), CouponClickAction.ACTION_SHOP_DISCOUNT)
        viewBinding.root.onNoDoubleClickListener(block = couponViewInjection)


        viewBinding.vCouponShade.visibility = if (data.isCouponCannotRedeemable) View.VISIBLE else View.GONE
        (viewBinding.root as? StreamerView)?.setAllowAnimation(!data.isCouponCannotRedeemable)
        initCouponLogo()
    }


    /**
     * 按大额券尺寸设置优惠券icon的宽度
     */
    private fun initCouponLogo(){
        // This holder uses the large-amount icon width dimension, the same one the large-amount
        // holder applies.
        viewBinding.ivCouponIcon.layoutParams.width =  viewBinding.ivCouponIcon.context.resources
            .getDimension(R.dimen.get_coupon_logo_large_amount_width).toInt()
    }
}
