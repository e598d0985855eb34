/*
 * Binds a group title row of the store offers lists; the holder keeps no state beyond its binding.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.ca.jalvabex.customer.app.p_restaurant.detail.adapter.StoreOffersAdapterImpl
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.storeoffers.StoreOffersViewTypeBean
import com.ca.jalvabex.customer.databinding.RestaurantDetailCouponListDialogTitleLayoutBinding

/**
 * 分组标题
 * */
class TitleItemHolder(
    private val viewBinding: RestaurantDetailCouponListDialogTitleLayoutBinding,
) : RecyclerView.ViewHolder(viewBinding.root), StoreOffersAdapterImpl {

    override fun onBindViewHolder(data: StoreOffersViewTypeBean) {
        // Each bind replaces the text, so a recycled row shows only the new title.
        viewBinding.tvTitle.text = data.title
    }
}
