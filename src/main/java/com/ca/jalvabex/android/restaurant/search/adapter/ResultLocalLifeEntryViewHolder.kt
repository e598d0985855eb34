package com.ca.jalvabex.android.restaurant.search.adapter

import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.restaurant.databinding.RecommendResultLocalLifeDrainageItemLayoutBinding

/**
 * Holder of a local-life entry row of the search / recommendation result list.
 */
class ResultLocalLifeEntryViewHolder(val viewBinding: RecommendResultLocalLifeDrainageItemLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root)
