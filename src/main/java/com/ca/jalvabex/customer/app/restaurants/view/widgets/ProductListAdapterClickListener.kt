/*
 * Receives taps from ProductListAdapter: a product cell with its position and bean, or the "more"
 * cell with its link.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets

import com.ca.jalvabex.customer.app.restaurants.model.DineInProductBean

interface ProductListAdapterClickListener {

    fun onItemClick(position: Int, productBean: DineInProductBean)

    fun onMoreClick(link: String)

}
