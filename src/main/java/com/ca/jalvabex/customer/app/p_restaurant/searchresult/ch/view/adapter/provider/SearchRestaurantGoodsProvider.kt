package com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.provider

/**
 * The restaurant-with-goods row of the Chinese search result when the search page optimisation is
 * off. The tree has no separate card for that case, so the row is built and bound like the
 * optimised one (SearchRestaurantGoodsV2View, same clicks and tracking).
 */
class SearchRestaurantGoodsProvider : SearchRestaurantGoodsV2Provider()
