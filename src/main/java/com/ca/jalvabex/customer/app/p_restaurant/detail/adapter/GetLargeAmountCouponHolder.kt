/*
 * Binds a large-amount coupon row. The received flag drives selected state on the row and its
 * name, line and receive views, and CouponInfo supplies both texts. A click reports the coupon's
 * merchant-voucher flag with ACTION_SHOP_DISCOUNT to the caller's block, and each bind also resets
 * the icon width.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.adapter

import com.ca.jalvabex.android.restaurant.detail.view.adapter.CouponClickAction
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.CouponInfo
import com.ca.jalvabex.customer.databinding.GetCouponLargeAmountItemLayoutBinding

class GetLargeAmountCouponHolder(val viewBinding: GetCouponLargeAmountItemLayoutBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {

    fun bindData(data: CouponInfo, block: ((Boolean, CouponClickAction) -> Unit)?) {
        // Setting isSelected on all four views lets state_selected resources in the layout switch
        // together once a coupon is received.
        viewBinding.root.isSelected = data.isCouponReceived
        viewBinding.tvCouponName.isSelected = data.isCouponReceived
        viewBinding.ivCouponLine.isSelected = data.isCouponReceived
        viewBinding.tvCouponReceive.isSelected = data.isCouponReceived

        viewBinding.tvCouponReceive.text = data.getCouponReceivedText(viewBinding.root.context)
        viewBinding.tvCouponName.text = data.getCouponDisplayContent(viewBinding.root.context)

        // The lambda captures this bind's data; a null block makes the click do nothing.
        viewBinding.root.onNoDoubleClickListener {
            block?.invoke(data.isFromMerchantVoucher, CouponClickAction.ACTION_SHOP_DISCOUNT)
        }
        initCouponLogo()
    }

    private fun initCouponLogo() {
        // getDimension returns a float pixel size, truncated here by toInt.
        viewBinding.ivCouponIcon.layoutParams.width =
            viewBinding.ivCouponIcon.context.resources.getDimension(R.dimen.get_coupon_logo_large_amount_width)
                .toInt()
    }
}
