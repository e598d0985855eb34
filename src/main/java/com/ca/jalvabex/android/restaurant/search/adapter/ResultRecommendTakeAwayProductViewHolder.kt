package com.ca.jalvabex.android.restaurant.search.adapter

import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.restaurant.databinding.RecommendResultTakeAwayProductWaterFallItemLayoutBinding

/**
 * Holder of a take-away product card row of the search / recommendation result list.
 */
class ResultRecommendTakeAwayProductViewHolder(val viewBinding: RecommendResultTakeAwayProductWaterFallItemLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root)
