package com.ca.jalvabex.android.restaurant.search.adapter

import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.restaurant.databinding.RecommendResultLocalLifePostWaterFallItemLayoutBinding

/**
 * Holder of a local-life post row of the search / recommendation result list.
 */
class ResultLocalLifePostViewHolder(val viewBinding: RecommendResultLocalLifePostWaterFallItemLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root)
