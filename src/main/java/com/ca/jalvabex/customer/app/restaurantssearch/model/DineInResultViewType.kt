package com.ca.jalvabex.customer.app.restaurantssearch.model

/**
 * Row types of the dine-in search result list (MultipleDineInListData.viewType).
 */
object DineInResultViewType {
    /** A dine-in store with its products (old result, MultipleDineInListData.storeProductData). */
    const val STORE_PRODUCT_VIEW = 1

    /** A dine-in store card of the new result (MultipleDineInListData.newStoreProductData). */
    const val NEW_STORE_VIEW = 2

    /** Placeholder shown when the search itself found nothing but recommendations follow. */
    const val EMPTY_VIEW = 3

    /** Divider/title between the search results and the recommended stores. */
    const val RECOMMEND_DIVIDER_VIEW = 4
}
