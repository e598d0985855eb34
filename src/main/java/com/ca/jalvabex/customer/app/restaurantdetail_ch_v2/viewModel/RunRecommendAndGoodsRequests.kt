/*
 * Starts both requests at once as sibling coroutines and returns only the goods Job, so cancelling
 * it leaves the recommend request running.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun CoroutineScope.runRecommendAndGoodsRequests(
    recommendRequest: suspend () -> Unit,
    goodsRequest: suspend () -> Unit,
): Job {
    launch { recommendRequest() }
    return launch { goodsRequest() }
}
