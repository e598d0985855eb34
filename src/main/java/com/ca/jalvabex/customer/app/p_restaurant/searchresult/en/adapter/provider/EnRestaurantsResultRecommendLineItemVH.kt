package com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.adapter.provider

import androidx.recyclerview.widget.RecyclerView

import com.ca.jalvabex.customer.databinding.RestaurantListModuleRecommendLineItemLayoutBinding

/**
 * Holder of the divider row between search results and recommendations in the English search
 * result; the RecommendLineWidget is the binding's root.
 */
class EnRestaurantsResultRecommendLineItemVH(
    val viewBinding: RestaurantListModuleRecommendLineItemLayoutBinding
) : RecyclerView.ViewHolder(viewBinding.root)
