package com.ca.jalvabex.android.restaurant.search.adapter

import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.restaurant.databinding.RecommendResultAdsBannerWaterFallItemViewBinding

/**
 * Holder of a ad banner row of the search / recommendation result list.
 */
class ResultRecommendBannerViewHolder(val viewBinding: RecommendResultAdsBannerWaterFallItemViewBinding) : RecyclerView.ViewHolder(viewBinding.root)
