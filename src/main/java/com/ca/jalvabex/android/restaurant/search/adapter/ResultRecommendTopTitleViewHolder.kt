package com.ca.jalvabex.android.restaurant.search.adapter

import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.restaurant.databinding.RecommendResultTopTitleDividerItemLayoutBinding

/**
 * Holder of a recommendation title row of the search / recommendation result list.
 */
class ResultRecommendTopTitleViewHolder(val viewBinding: RecommendResultTopTitleDividerItemLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root)
