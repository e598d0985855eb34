/*
 * Starts five concurrent coroutines in the receiver scope, each collecting one of the activity's
 * state, dock, shipping or loading streams; cancelling the scope cancels them all.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.observePersistentStateLaunches(
    chRestaurantDetailActivity: ChRestaurantDetailActivity,
) {
    // Separate launches matter: called in sequence, each collect would wait for the previous one
    // to finish.
    launch {
        observePersistentStateOne(chRestaurantDetailActivity)
    }
    launch {
        observePersistentStateTwo(chRestaurantDetailActivity)
    }
    launch {
        chRestaurantDetailActivity.observeShippingType()
    }
    launch {
        chRestaurantDetailActivity.observeRestaurantRequestLoading()
    }
    launch {
        chRestaurantDetailActivity.observeInterfaceRequestLoading()
    }
}

private suspend fun observePersistentStateOne(activity: ChRestaurantDetailActivity) = activity.observeRestaurantDetailState()
private suspend fun observePersistentStateTwo(activity: ChRestaurantDetailActivity) = activity.observeDockData()
