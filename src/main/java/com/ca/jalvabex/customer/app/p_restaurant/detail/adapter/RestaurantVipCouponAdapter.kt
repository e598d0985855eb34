/*
 * Builds the view holders for the VIP coupon list. Type 5 becomes a VIP coupon row, type 6 the
 * "more" row, and any other type, 1 and 3 included, a title row. Only the VIP row forwards a
 * tapped coupon to the base adapter's click block.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.common.ktx.getInflater

import com.ca.jalvabex.customer.app.p_restaurant.detail.adapter.holder.MoreItemHolder
import com.ca.jalvabex.customer.app.p_restaurant.detail.adapter.holder.TitleItemHolder
import com.ca.jalvabex.customer.app.p_restaurant.detail.adapter.holder.VipCouponItemHolder
import com.ca.jalvabex.customer.databinding.RestaurantDetailCouponListDialogCouponLayoutBinding
import com.ca.jalvabex.customer.databinding.RestaurantDetailCouponListDialogMoreLayoutBinding
import com.ca.jalvabex.customer.databinding.RestaurantDetailCouponListDialogTitleLayoutBinding

class RestaurantVipCouponAdapter : BasicRestaurantCouponAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // VIP coupon row
            5 -> {
                // Reuses the coupon layout of the ordinary list. The lambda reads couponClickBlock
                // when tapped, so a later bindCouponClickListener still applies.
                VipCouponItemHolder(
                    RestaurantDetailCouponListDialogCouponLayoutBinding.inflate(
                        parent.context.getInflater(),
                        parent,
                        false
                    )
                ) {
                    couponClickBlock?.invoke(it)
                }
            }
            // "more" row
            6 -> {
                MoreItemHolder(
                    RestaurantDetailCouponListDialogMoreLayoutBinding.inflate(
                        parent.context.getInflater(),
                        parent,
                        false
                    )
                )
            }
            else -> {
                // Types 1 and 3 also land here, so in this adapter they get the title layout.
                TitleItemHolder(
                    RestaurantDetailCouponListDialogTitleLayoutBinding.inflate(
                        parent.context.getInflater(),
                        parent,
                        false
                    )
                )
            }
        }
    }
}
