package com.ca.jalvabex.android.restaurant.search.adapter

import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.restaurant.databinding.RecommendResultTakeAwayMerchantWaterFallItemViewBinding

/**
 * Holder of a take-away merchant card row of the search / recommendation result list.
 */
class ResultRecommendTakeAwayMerchantViewHolder(val viewBinding: RecommendResultTakeAwayMerchantWaterFallItemViewBinding) : RecyclerView.ViewHolder(viewBinding.root)
