package com.ca.jalvabex.customer.app.main.view.adapter_en.view

/**
 * Taps on [EnRecommendGoodsView]: the title or arrow opens the goods list page, a goods card the
 * card's restaurant page. Either link may be null or blank.
 */
interface EnRecommendGoodsModelListener {
    fun skipToGoodsLoadingPage(link: String?)

    fun skipToRestaurantDetailPage(link: String?)
}
