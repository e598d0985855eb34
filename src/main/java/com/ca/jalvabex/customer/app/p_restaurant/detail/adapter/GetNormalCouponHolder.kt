/*
 * Binds an ordinary coupon row: the received flag sets selected state on the row and three child
 * views, CouponInfo supplies the name and receive texts, and clicks forward the merchant-voucher
 * flag with ACTION_SHOP_DISCOUNT.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.adapter

import com.ca.jalvabex.android.restaurant.detail.view.adapter.CouponClickAction
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.CouponInfo
import com.ca.jalvabex.customer.databinding.GetCouponNormalItemLayoutBinding

class GetNormalCouponHolder(val viewBinding: GetCouponNormalItemLayoutBinding) : RecyclerView.ViewHolder(
    viewBinding.root
) {

    fun bindData(data: CouponInfo, block: ((Boolean, CouponClickAction) -> Unit)?) {
        // All four isSelected calls must stay in step so that selector drawables or colors on
        // these views flip together.
        viewBinding.root.isSelected = data.isCouponReceived
        viewBinding.tvCouponName.isSelected = data.isCouponReceived
        viewBinding.ivCouponLine.isSelected = data.isCouponReceived
        viewBinding.tvCouponReceive.isSelected = data.isCouponReceived

        viewBinding.tvCouponName.text = data.getCouponDisplayContent(viewBinding.root.context)
        viewBinding.tvCouponReceive.text = data.getCouponReceivedText(viewBinding.root.context)

        // A null block turns the click into a no-op.
        viewBinding.root.onNoDoubleClickListener {
            block?.invoke(data.isFromMerchantVoucher, CouponClickAction.ACTION_SHOP_DISCOUNT)
        }
    }
}
