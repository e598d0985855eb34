/*
 * Builds the view holders for the ordinary coupon list. Type 1 becomes a coupon row, type 3 a gift
 * pack row, type 6 the "more" row, and every other type, 5 included, a title row. Coupon and gift
 * pack rows share one coupon layout, and both pass a tapped coupon to the click block held by the
 * base adapter.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.common.ktx.getInflater

import com.ca.jalvabex.customer.app.p_restaurant.detail.adapter.holder.CouponItemHolder
import com.ca.jalvabex.customer.app.p_restaurant.detail.adapter.holder.DeityPackItemHolder
import com.ca.jalvabex.customer.app.p_restaurant.detail.adapter.holder.MoreItemHolder
import com.ca.jalvabex.customer.app.p_restaurant.detail.adapter.holder.TitleItemHolder
import com.ca.jalvabex.customer.databinding.RestaurantDetailCouponListDialogCouponLayoutBinding
import com.ca.jalvabex.customer.databinding.RestaurantDetailCouponListDialogMoreLayoutBinding
import com.ca.jalvabex.customer.databinding.RestaurantDetailCouponListDialogTitleLayoutBinding

class RestaurantNormalCouponAdapter : BasicRestaurantCouponAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // coupon row
            1 -> {
                // Inflated with attachToRoot false because the RecyclerView adds the item view to
                // the list itself.
                CouponItemHolder(
                    RestaurantDetailCouponListDialogCouponLayoutBinding.inflate(
                        parent.context.getInflater(),
                        parent,
                        false
                    )
                ) {
                    // With no listener bound, the ?. call makes the tap do nothing.
                    couponClickBlock?.invoke(it)
                }
            }
            // gift pack row
            3 -> {
                DeityPackItemHolder(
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
                // No click handler is set here because the base adapter attaches it each time the
                // row is bound.
                MoreItemHolder(
                    RestaurantDetailCouponListDialogMoreLayoutBinding.inflate(
                        parent.context.getInflater(),
                        parent,
                        false
                    )
                )
            }
            else -> {
                // This is the fallback for any type not listed above, so an unknown type still
                // gets a holder.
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
