package com.ca.jalvabex.android.restaurant.search.adapter

import com.ca.jalvabex.customer.app.restaurants.model.DineInProductBean

/**
 * Clicks in the dine-in product list: a product, or the "more" link.
 */
interface ProductListAdapterClickListener {
    fun onItemClick(position: Int, productBean: DineInProductBean)

    fun onMoreClick(link: String)
}
