/*
 * Binds a new-user coupon row, in an open class that can be subclassed. The receive text is always
 * set, but it and the divider line are visible only once the coupon is received. A click reports
 * the merchant-voucher flag with ACTION_SHOP_DISCOUNT.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.adapter

import com.ca.jalvabex.android.restaurant.detail.view.adapter.CouponClickAction
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.CouponInfo
import com.ca.jalvabex.customer.databinding.GetCouponNewUserItemLayoutBinding

open class GetNewUserCouponHolder(val viewBinding: GetCouponNewUserItemLayoutBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {

    fun bindData(
        data: CouponInfo,
        block: ((Boolean, CouponClickAction) -> Unit)?,
    ) {
        viewBinding.tvCouponReceive.text = data.getCouponReceivedText(viewBinding.root.context)
        // GONE rather than INVISIBLE, so for an unreceived coupon both views give up their space.
        viewBinding.tvCouponReceive.visibility =
            if (data.isCouponReceived) View.VISIBLE else View.GONE
        viewBinding.ivCouponLine.visibility = if (data.isCouponReceived) View.VISIBLE else View.GONE
        viewBinding.tvCouponName.text = data.getCouponDisplayContent(viewBinding.root.context)
        viewBinding.root.onNoDoubleClickListener {
            block?.invoke(data.isFromMerchantVoucher, CouponClickAction.ACTION_SHOP_DISCOUNT)
        }

        initCouponLogo()
    }

    private fun initCouponLogo() {
        // Uses the same large-amount logo width dimension as GetLargeAmountCouponHolder, converted
        // from float pixels by truncation.
        viewBinding.ivCouponIcon.layoutParams.width =
            viewBinding.ivCouponIcon.context.resources.getDimension(R.dimen.get_coupon_logo_large_amount_width)
                .toInt()

    }
}
