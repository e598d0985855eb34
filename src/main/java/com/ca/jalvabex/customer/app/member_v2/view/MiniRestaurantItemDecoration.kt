package com.ca.jalvabex.customer.app.member_v2.view

import androidx.recyclerview.widget.RecyclerView

/**
 * Item decoration of the member mini restaurant list. Like the other mini restaurant lists
 * (ChRestaurantsListFragment, SuperCouponMiniRestaurantsListFragment, which add an empty
 * decoration), it adds no offsets of its own.
 */
class MiniRestaurantItemDecoration : RecyclerView.ItemDecoration()
