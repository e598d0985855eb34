/*
 * Binds one discount row: an optional icon and the discount name. It reads only the discount item
 * of the shared view-type bean and ignores the coupon fields the other holders use.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.adapter.holder

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import com.ca.jalvabex.customer.app.p_restaurant.detail.adapter.StoreOffersAdapterImpl
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.storeoffers.StoreOffersViewTypeBean
import com.ca.jalvabex.customer.databinding.RestaurantDetailDialogDiscountInfoLayoutBinding

/**
 * 折扣信息
 * */
class DiscountItemHolder(
    private val viewBinding: RestaurantDetailDialogDiscountInfoLayoutBinding,
) : RecyclerView.ViewHolder(viewBinding.root), StoreOffersAdapterImpl {

    override fun onBindViewHolder(data: StoreOffersViewTypeBean) {
        viewBinding.run {
            // A null discount item skips every update, so the row keeps whatever the previous bind
            // showed.
            data.discountItem?.also { item ->
                if (item.icon.isNullOrEmptyOrBlank()) {
                    discountIcon.isVisible = false
                } else {
                    discountIcon.load(item.icon)
                    // Visibility is turned on after load is called, so that a recycled row hidden
                    // for a blank icon reappears.
                    discountIcon.isVisible = true
                }
                discountContent.text = item.name
            }
        }
    }
}
