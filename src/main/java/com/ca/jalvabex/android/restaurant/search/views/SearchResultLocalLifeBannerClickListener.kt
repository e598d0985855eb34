package com.ca.jalvabex.android.restaurant.search.views

/**
 * Clicks on the local-life banner of the search results: "more" or an item.
 */
interface SearchResultLocalLifeBannerClickListener {
    fun moreClick()

    fun itemClick()
}
