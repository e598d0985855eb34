package com.ca.jalvabex.android.restaurant.search.adapter

import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.restaurant.databinding.RecommendResultGroupCommodityWaterFallItemViewBinding

/**
 * Holder of a group-buy commodity row of the search / recommendation result list.
 */
class ResultGroupCommodityViewHolder(val viewBinding: RecommendResultGroupCommodityWaterFallItemViewBinding) : RecyclerView.ViewHolder(viewBinding.root)
