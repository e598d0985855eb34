/*
 * Starts the activity's four state and effect collectors as sibling coroutines in the caller's
 * scope. Cancelling that scope stops them all together.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 在当前作用域内并行启动四个可见态观察协程。
 */
internal fun CoroutineScope.observeVisibleStateJobs(activity: ChRestaurantDetailActivity) {
    // Each collector gets its own launch, so one that never returns cannot hold up the others. In
    // a single coroutine, only the first would run.
    launch { observeVisibleStatePart1(activity) }
    launch { observeVisibleStatePart2(activity) }
    launch { observeVisibleStatePart3(activity) }
    launch { observeVisibleStatePart4(activity) }
}

/**
 * These wrappers just forward to the activity. Launch order is fixed above, but completion order
 * is not.
 */
private suspend fun observeVisibleStatePart1(activity: ChRestaurantDetailActivity) = activity.collectCombinedVisibleState()
private suspend fun observeVisibleStatePart2(activity: ChRestaurantDetailActivity) = activity.collectShopCartEffects()
private suspend fun observeVisibleStatePart3(activity: ChRestaurantDetailActivity) = activity.observeDockVisibleState()
private suspend fun observeVisibleStatePart4(activity: ChRestaurantDetailActivity) = activity.observeRefreshEffect()
