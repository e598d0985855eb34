package com.ca.jalvabex.android.restaurant.search.adapter

import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.restaurant.databinding.RecommendResultLocalLifeRecommendDividerItemLayoutBinding

/**
 * Holder of a divider line row of the search / recommendation result list.
 */
class ResultRecommendLineViewHolder(val viewBinding: RecommendResultLocalLifeRecommendDividerItemLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root)
