package com.ca.jalvabex.customer.app.member_v2.view

import androidx.recyclerview.widget.RecyclerView

import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.manager.RestaurantFeedbackManager

/**
 * Scroll listener of the member mini restaurant list: as on the other mini restaurant lists, any
 * scroll state change closes the restaurant feedback popup, which would otherwise stay behind
 * while its row moves away. (This list reports no exposure events.)
 */
class MiniRestaurantScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        RestaurantFeedbackManager.getInstance().dissmissPopupView()
    }
}
