package com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.ch.view

import androidx.recyclerview.widget.RecyclerView

/**
 * Item decoration of the Chinese similar-merchant list (mini restaurant rows). Like the other
 * Chinese mini restaurant lists (ChRestaurantsListFragment, SuperCouponMiniRestaurantsListFragment,
 * which add an empty decoration), it adds no offsets of its own.
 */
class ChSimilarMerchantActivityItemDecoration : RecyclerView.ItemDecoration()
