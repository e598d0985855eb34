package com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.adapter.provider

import androidx.recyclerview.widget.RecyclerView

import com.ca.jalvabex.customer.databinding.RestaurantListModuleSearchEmptyItemLayoutBinding

/**
 * Holder of the empty-result row of the English search result; the SearchEmptyWidget is the
 * binding's root.
 */
class EnRestaurantsResultEmptyItemVH(
    val viewBinding: RestaurantListModuleSearchEmptyItemLayoutBinding
) : RecyclerView.ViewHolder(viewBinding.root)
