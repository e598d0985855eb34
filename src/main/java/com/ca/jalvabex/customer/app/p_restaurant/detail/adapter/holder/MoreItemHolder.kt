/*
 * Binds the row standing for the hidden rest of a list: its label shows the row data's title, and
 * this holder sets no click.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.ca.jalvabex.customer.app.p_restaurant.detail.adapter.StoreOffersAdapterImpl
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.storeoffers.StoreOffersViewTypeBean
import com.ca.jalvabex.customer.databinding.RestaurantDetailCouponListDialogMoreLayoutBinding

/**
 * 查看更多: the adapter expands the hidden rows (moreItemData) on a tap.
 * */
class MoreItemHolder(
    private val viewBinding: RestaurantDetailCouponListDialogMoreLayoutBinding,
) : RecyclerView.ViewHolder(viewBinding.root), StoreOffersAdapterImpl {

    override fun onBindViewHolder(data: StoreOffersViewTypeBean) {
        // Each bind overwrites the label, so a recycled row keeps no old text.
        viewBinding.tvMore.text = data.title
    }
}
