/*
 * Binds a voucher coupon row whose background is built in code instead of coming from the layout.
 * The name text comes from getCouponDisplayContent and the receive text from
 * getVoucherCouponReceivedText. A click always reports true with ACTION_VOUCHER_COUPONS, whatever
 * the coupon's own flags are.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.adapter

import com.ca.jalvabex.android.restaurant.detail.view.adapter.CouponClickAction
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.CouponInfo
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.GetVoucherCouponItemLayoutBinding

class GetVoucherCouponHolder(val viewBinding: GetVoucherCouponItemLayoutBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {

    fun bindData( data: CouponInfo, block: ((Boolean, CouponClickAction) -> Unit)?) {
        // A new drawable is created on each bind: a rectangular, left-to-right linear gradient
        // between the two common colors, with corners of dp2px(5f) pixels.
        viewBinding.root.background = shapeDrawable {
            gradientType = GradientDrawable.LINEAR_GRADIENT

            colors = intArrayOf(
                ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FE7E66),
                ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FF624A)
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp2px(5f).toFloat()
        }
        viewBinding.tvVoucherCouponName.text = data.getCouponDisplayContent(viewBinding.root.context)
        viewBinding.tvVoucherCouponReceive.text = data.getVoucherCouponReceivedText(viewBinding.root.context)

        viewBinding.root.onNoDoubleClickListener {
            block?.invoke(true, CouponClickAction.ACTION_VOUCHER_COUPONS)
        }
    }
}
