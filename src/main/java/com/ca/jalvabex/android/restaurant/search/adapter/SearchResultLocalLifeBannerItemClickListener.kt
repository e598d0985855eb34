package com.ca.jalvabex.android.restaurant.search.adapter

import com.ca.jalvabex.model.restaurant.search.SearchResultLocalLifeTopBannerItemInfoBean

/**
 * A tap on one item of the local-life banner of the search results.
 */
interface SearchResultLocalLifeBannerItemClickListener {
    fun onItemClick(position: Int, bean: SearchResultLocalLifeTopBannerItemInfoBean)
}
