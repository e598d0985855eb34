package com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view

import androidx.recyclerview.widget.RecyclerView

/**
 * Item decoration of the Chinese search result list (mini restaurant rows). Like the other
 * Chinese mini restaurant lists (ChRestaurantsListFragment, SuperCouponMiniRestaurantsListFragment,
 * which add an empty decoration), it adds no offsets of its own.
 */
class ResultItemDecoration : RecyclerView.ItemDecoration()
