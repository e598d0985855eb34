/*
 * Binds a member coupon row whose click callback is stored in a field instead of being passed to
 * bindData. setCouponItemClickBlock can be called before or after bindData, because the click
 * lambda reads block only when the row is clicked.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.adapter

import com.ca.jalvabex.android.restaurant.detail.view.adapter.CouponClickAction
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.CouponInfo
import com.ca.jalvabex.customer.databinding.GetCouponMemberItemLayoutBinding
import androidx.recyclerview.widget.RecyclerView

class GetMemberCouponHolder(val viewBinding: GetCouponMemberItemLayoutBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Stays null until set, and a click then invokes nothing.
     */
    private var block: ((Boolean, CouponClickAction) -> Unit)? = null
    fun setCouponItemClickBlock(couponClickActionBlock: ((Boolean, CouponClickAction) -> Unit)?) {
        block = couponClickActionBlock
    }

    fun bindData(data: CouponInfo) {
        // Only the root's selected state follows isCouponReceived in this row.
        viewBinding.root.isSelected = data.isCouponReceived
        viewBinding.tvCouponName.text = data.getCouponDisplayContent(viewBinding.root.context)
        viewBinding.tvCouponReceive.text = data.getCouponReceivedText(viewBinding.root.context)

        viewBinding.root.onNoDoubleClickListener {
            block?.invoke(data.isFromMerchantVoucher, CouponClickAction.ACTION_SHOP_DISCOUNT)
        }
    }
}
