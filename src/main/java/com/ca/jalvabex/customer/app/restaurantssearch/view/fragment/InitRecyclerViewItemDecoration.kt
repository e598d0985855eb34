package com.ca.jalvabex.customer.app.restaurantssearch.view.fragment

import com.ca.jalvabex.android.restaurant.search.RecommendDiversionWaterfallItemDecoration

/**
 * Spacing of the two-column local-life search result waterfall: the same spacing as the
 * recommendation waterfall of the search diversion cards, which this list shows.
 */
typealias InitRecyclerViewItemDecoration = RecommendDiversionWaterfallItemDecoration
