/*
 * Creates and binds the rows of the store activity section of the discounts dialog.
 * onCreateViewHolder maps a row's view type to one of three holders, each inflated from its own
 * layout binding. onBindViewHolder hands a discount holder the entry of couponItems at its
 * position and leaves every other holder to BasicRestaurantCouponAdapter, which couponItems also
 * comes from.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.common.ktx.getInflater

import com.ca.jalvabex.customer.app.p_restaurant.detail.adapter.holder.DiscountItemHolder
import com.ca.jalvabex.customer.app.p_restaurant.detail.adapter.holder.MoreItemHolder
import com.ca.jalvabex.customer.app.p_restaurant.detail.adapter.holder.TitleItemHolder
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantDetailDiscountBean
import com.ca.jalvabex.customer.databinding.RestaurantDetailCouponListDialogMoreLayoutBinding
import com.ca.jalvabex.customer.databinding.RestaurantDetailCouponListDialogTitleLayoutBinding
import com.ca.jalvabex.customer.databinding.RestaurantDetailDialogDiscountInfoLayoutBinding

/**
 * 门店活动 section of the discounts dialog: discount rows, the "more" row, and title rows for
 * every other type.
 */
class RestaurantDiscountAdapter : BasicRestaurantCouponAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            RestaurantDetailDiscountBean.TYPE_DISCOUNT -> {
                // attachToRoot is false because RecyclerView adds the item view to the list
                // itself; the parent is passed so the layout's params resolve against it.
                DiscountItemHolder(
                    RestaurantDetailDialogDiscountInfoLayoutBinding.inflate(
                        parent.context.getInflater(),
                        parent,
                        false
                    )
                )
            }
            RestaurantDetailDiscountBean.TYPE_MORE -> {
                MoreItemHolder(
                    RestaurantDetailCouponListDialogMoreLayoutBinding.inflate(
                        parent.context.getInflater(),
                        parent,
                        false
                    )
                )
            }
            else -> {
                // Any view type other than TYPE_DISCOUNT and TYPE_MORE lands here and gets the
                // title layout.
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

    /**
     * The base adapter binds coupon, title and "more" rows; discount rows are bound here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class, not the view type, picks the binding path, so position must index an
        // existing entry of couponItems.
        if (holder is DiscountItemHolder) {
            holder.onBindViewHolder(couponItems[position])
        } else {
            super.onBindViewHolder(holder, position)
        }
    }
}
